/*
 * Drag handler for the second image on KissAty. Each move shifts the view with the finger, keeps
 * it on screen and publishes its edges to activity fields. It fires the unlock step when the
 * image's left edge meets the first image's right edge with the tops aligned. It mirrors
 * KissAtyTouchListener: the two share the activity's edge fields and the unlockFired flag, so
 * whichever image is dragged last decides the snap. The unlock step reads activity.settings to
 * pick a check screen or the exit animation.
 */
package com.example.lock;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.viyu.lockpattern.VerifyLockPatternActivity;

class KissAtyDragTouchListener implements View.OnTouchListener {
    final KissAty activity;

    KissAtyDragTouchListener(KissAty activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        float right;
        float bottom;
        float dx;
        float dy;
        float left;
        float top;
        // Screen size is read on every event and bounds each clamp below.
        int screenW = this.activity.screenWidth;
        int screenH = this.activity.screenHeight;
        switch (event.getAction()) {
            // Store the raw finger position as the drag origin.
            case MotionEvent.ACTION_DOWN:
                this.activity.secondDragX = event.getRawX();
                this.activity.secondDragY = event.getRawY();
                break;
            // Move every edge by the finger delta since the previous event.
            case MotionEvent.ACTION_MOVE:
                dx = event.getRawX() - this.activity.secondDragX;
                dy = event.getRawY() - this.activity.secondDragY;
                left = ((float) v.getLeft()) + dx;
                top = ((float) v.getTop()) + dy;
                right = ((float) v.getRight()) + dx;
                bottom = ((float) v.getBottom()) + dy;
                // The clamp keeps the view's width: with width 100 and left -12, left becomes 0
                // and right becomes 100.
                if (left < 0.0f) {
                    right = ((float) v.getWidth()) + 0.0f;
                    left = 0.0f;
                }
                // Example with screenW 720 and width 100: right 730 becomes 720 and left becomes
                // 620.
                if (right > ((float) screenW)) {
                    right = (float) screenW;
                    left = right - ((float) v.getWidth());
                }
                // Top and bottom clamp the same way against 0 and screenH, keeping the view's
                // height.
                if (top < 0.0f) {
                    bottom = ((float) v.getHeight()) + 0.0f;
                    top = 0.0f;
                }
                if (bottom > ((float) screenH)) {
                    bottom = (float) screenH;
                    top = bottom - ((float) v.getHeight());
                }
                // The partner listener reads secondImageLeft and secondImageTop for its snap test.
                this.activity.secondImageBottom = bottom;
                this.activity.secondImageLeft = left;
                this.activity.secondImageRight = right;
                this.activity.secondImageTop = top;
                // The snap fires when the left edge is within 50 px of firstImageRight and the
                // tops are within 50 px.
                if (50.0f > Math.abs(left - this.activity.firstImageRight) && 50.0f > Math.abs(top - this.activity.firstImageTop) && this.activity.unlockFired == 0) {
                    System.out.println("done");
                    // qiyongmima defaults to 1, so with no stored value the snap only plays the
                    // optional sound and the exit animation. shengxiao defaults to 2, so the sound
                    // needs an explicit 0.
                    int zhuangtai = this.activity.settings.getInt("qiyongmima", 1);
                    String sjmm = this.activity.settings.getString("NumCode", null);
                    if (zhuangtai == 0) {
                        if (sjmm != null) {
                            if (this.activity.settings.getInt("shengxiao", 2) == 0) {
                                SoundPlayer.play(R.raw.unlock, this.activity);
                            }
                            Intent mima = new Intent(this.activity, CodeNum2.class);
                            this.activity.startIntentAfterAnimation(mima);
                            System.out.println("kao````````````");
                            this.activity.unlockFired = 1;
                        }
                        // The pattern screen is used only when no NumCode is stored. With neither
                        // a NumCode nor a lockPattern, nothing opens and unlockFired stays 0, so a
                        // later move can trigger again.
                        if (sjmm == null && this.activity.lockPattern != null) {
                            if (this.activity.settings.getInt("shengxiao", 2) == 0) {
                                SoundPlayer.play(R.raw.unlock, this.activity);
                            }
                            Intent verify = new Intent(this.activity, VerifyLockPatternActivity.class);
                            this.activity.startIntentAfterAnimation(verify);
                            this.activity.unlockFired = 1;
                        }
                    } else {
                        if (this.activity.settings.getInt("shengxiao", 2) == 0) {
                            SoundPlayer.play(R.raw.unlock, this.activity);
                        }
                        this.activity.playExitAnimation();
                    }
                }
                // The float bounds are truncated to int when applied.
                v.layout((int) left, (int) top, (int) right, (int) bottom);
                // Resetting the origin makes the next delta relative to this event, not to the
                // touch-down point.
                this.activity.secondDragX = event.getRawX();
                this.activity.secondDragY = event.getRawY();
                break;
        }
        // Returning false lets the view's own touch handling run as well.
        return false;
    }
}

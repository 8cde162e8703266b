/*
 * Drag handler for the first image on KissAty and the mirror of KissAtyDragTouchListener. Each
 * move shifts the view with the finger, keeps it on screen and writes its edges to the activity's
 * first-image fields. When its right edge lands beside the second image's left edge with the tops
 * aligned, it starts the unlock step. The two listeners read each other's edge fields and share
 * unlockFired, so whichever image is dragged last triggers. Only ACTION_DOWN and ACTION_MOVE are
 * handled; any other action leaves every field as it is.
 */
package com.example.lock;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.viyu.lockpattern.VerifyLockPatternActivity;

class KissAtyTouchListener implements View.OnTouchListener {
    final KissAty activity;

    KissAtyTouchListener(KissAty activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // Read per event; the clamps use these as the right and bottom limits.
        int screenW = this.activity.screenWidth;
        int screenH = this.activity.screenHeight;
        switch (event.getAction()) {
            // Remember the raw finger position as the drag origin.
            case MotionEvent.ACTION_DOWN:
                this.activity.firstDragX = event.getRawX();
                this.activity.firstDragY = event.getRawY();
                break;
            // Shift all four edges by the movement since the last event.
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - this.activity.firstDragX;
                float dy = event.getRawY() - this.activity.firstDragY;
                float left = v.getLeft() + dx;
                float top = v.getTop() + dy;
                float right = v.getRight() + dx;
                float bottom = v.getBottom() + dy;
                // The view keeps its size when pushed against an edge: width 120 at left -5 gives
                // left 0 and right 120.
                if (left < 0.0f) {
                    right = ((float) v.getWidth()) + 0.0f;
                    left = 0.0f;
                }
                if (right > ((float) screenW)) {
                    right = (float) screenW;
                    left = right - ((float) v.getWidth());
                }
                if (top < 0.0f) {
                    bottom = ((float) v.getHeight()) + 0.0f;
                    top = 0.0f;
                }
                // For screenH 1280 and height 150, bottom 1300 becomes 1280 and top becomes 1130.
                if (bottom > ((float) screenH)) {
                    bottom = (float) screenH;
                    top = bottom - ((float) v.getHeight());
                }
                // The partner listener reads firstImageRight and firstImageTop for its snap test.
                this.activity.firstImageBottom = bottom;
                this.activity.firstImageLeft = left;
                this.activity.firstImageRight = right;
                this.activity.firstImageTop = top;
                // A snap needs the right edge within 50 px of the other image's left edge and the
                // tops within 50 px. unlockFired 0 allows only one trigger until it is reset.
                if (50.0f > Math.abs(right - this.activity.secondImageLeft) && 50.0f > Math.abs(top - this.activity.secondImageTop) && this.activity.unlockFired == 0) {
                    System.out.println("done");
                    // With qiyongmima unset (default 1), only the optional sound and the exit
                    // animation run. shengxiao defaults to 2, so the sound needs an explicit 0.
                    int zhuangtai = this.activity.settings.getInt("qiyongmima", 1);
                    String sjmm = this.activity.settings.getString("NumCode", null);
                    if (zhuangtai == 0) {
                        // A stored NumCode wins: CodeNum2 opens after the animation, and the
                        // pattern branch below is skipped because it requires NumCode to be null.
                        if (sjmm != null) {
                            if (this.activity.settings.getInt("shengxiao", 2) == 0) {
                                SoundPlayer.play(R.raw.unlock, this.activity);
                            }
                            Intent mima = new Intent(this.activity, CodeNum2.class);
                            this.activity.startIntentAfterAnimation(mima);
                            System.out.println("kao````````````");
                            this.activity.unlockFired = 1;
                        }
                        if (sjmm == null && this.activity.lockPattern != null) {
                            if (this.activity.settings.getInt("shengxiao", 2) == 0) {
                                SoundPlayer.play(R.raw.unlock, this.activity);
                            }
                            Intent verify = new Intent(this.activity, VerifyLockPatternActivity.class);
                            // Here unlockFired is set before the launch call, the reverse of the
                            // order in the NumCode branch.
                            this.activity.unlockFired = 1;
                            this.activity.startIntentAfterAnimation(verify);
                        }
                    } else {
                        if (this.activity.settings.getInt("shengxiao", 2) == 0) {
                            SoundPlayer.play(R.raw.unlock, this.activity);
                        }
                        this.activity.playExitAnimation();
                    }
                }
                // Applies the clamped bounds, truncating each to int.
                v.layout((int) left, (int) top, (int) right, (int) bottom);
                // Moving the origin to this event keeps each delta incremental.
                this.activity.firstDragX = event.getRawX();
                this.activity.firstDragY = event.getRawY();
                break;
        }
        return false;
    }
}

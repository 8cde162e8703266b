/*
 * Turns a vertical drag on ZipperAty's handle into a zipper unlock. The handle stays centred
 * horizontally and follows the finger's Y. The lock icon shows one of nine frames, chosen by which
 * cellHeight band the finger's raw Y lies in. Reaching band 8 runs the unlock step, which reads
 * the activity's prefs and opens CodeNum2, opens the pattern check, or just finishes. A press
 * saves the handle's home bounds, and lifting the finger before the unlock band restores them.
 * Shared state lives in activity fields.
 */
package com.example.lock;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.viyu.lockpattern.VerifyLockPatternActivity;

public class ZipperTouchListener implements View.OnTouchListener {
    final ZipperAty activity;

    public ZipperTouchListener(ZipperAty activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // Record the drag origin.
            case MotionEvent.ACTION_DOWN:
                this.activity.touchStartX = event.getRawX();
                this.activity.touchStartY = event.getRawY();
                // touchStart was just set, so dx and dy are 0 and this saves the view's current
                // bounds as its home position. This happens only while dragging is 0.
                if (this.activity.dragging == 0) {
                    float dx = event.getRawX() - this.activity.touchStartX;
                    float dy = event.getRawY() - this.activity.touchStartY;
                    this.activity.homeLeft = v.getLeft() + dx;
                    this.activity.homeTop = v.getTop() + dy;
                    this.activity.homeRight = v.getRight() + dx;
                    this.activity.homeBottom = v.getBottom() + dy;
                }
                // Set on every press; the band checks on move run only while it is 1.
                this.activity.dragging = 1;
                System.out.println("0");
                break;
            // Unless the unlock band was reached (unlocked 1), return to the saved home
            // bounds and the first icon frame.
            case MotionEvent.ACTION_UP:
                if (this.activity.unlocked != 1) {
                    v.layout((int) this.activity.homeLeft, (int) this.activity.homeTop, (int) this.activity.homeRight, (int) this.activity.homeBottom);
                    this.activity.lockIcon.setImageResource(R.drawable.zipper_0);
                    // Clearing dragging lets the next press capture the home bounds again. After
                    // an unlock it stays 1, so home is not re-captured.
                    this.activity.dragging = 0;
                    break;
                }
                break;
            // The sound plays on every move event when shengxiao is 0.
            case MotionEvent.ACTION_MOVE:
                if (this.activity.prefs.getInt("shengxiao", 2) == 0) {
                    // Plays sample 1 at full left and right volume, priority 0, no loop, normal
                    // rate. Each move overwrites dragStream, so only the latest stream can be
                    // stopped at unlock.
                    this.activity.dragStream = this.activity.soundPool.play(1, 1.0f, 1.0f, 0, 0, 1.0f);
                }
                // Only the vertical delta is used; the finger's horizontal position is ignored.
                float dy2 = event.getRawY() - this.activity.touchStartY;
                // The handle is fixed to a 76 px wide column at the screen centre: with
                // screenWidth 720, left is 322 and right is 398.
                float left = (this.activity.screenWidth / 2.0f) - 38.0f;
                float top = v.getTop() + dy2;
                float right = (this.activity.screenWidth / 2.0f) + 38.0f;
                float bottom = v.getBottom() + dy2;
                // These two clamps take effect only when the screen is narrower than 76 px. The
                // vertical ones below keep the handle's height on screen.
                if (left < 0.0f) {
                    right = v.getWidth();
                    left = 0.0f;
                }
                if (right > this.activity.screenWidth) {
                    right = this.activity.screenWidth;
                    left = right - v.getWidth();
                }
                if (top < 0.0f) {
                    bottom = v.getHeight();
                    top = 0.0f;
                }
                // Example with screenHeight 1280 and height 90: bottom 1300 becomes 1280 and top
                // becomes 1190.
                if (bottom > this.activity.screenHeight) {
                    bottom = this.activity.screenHeight;
                    top = bottom - v.getHeight();
                }
                // The float bounds are truncated to int when applied.
                v.layout((int) left, (int) top, (int) right, (int) bottom);
                System.out.println(event.getRawY());
                System.out.println(this.activity.cellHeight);
                // Each band is one cellHeight tall, measured from the screen top by raw Y: with
                // cellHeight 100, rawY 250 falls in band 2 and shows zipper_2. The comparisons are
                // strict, so rawY exactly 200 matches no band and the icon keeps its current
                // frame.
                if (0.0f < event.getRawY() && this.activity.cellHeight * 1.0f > event.getRawY() && this.activity.dragging == 1) {
                    this.activity.lockIcon.setImageResource(R.drawable.zipper_0);
                    System.out.println("1");
                }
                if (this.activity.cellHeight < event.getRawY() && this.activity.cellHeight * 2.0f > event.getRawY() && this.activity.dragging == 1) {
                    this.activity.lockIcon.setImageResource(R.drawable.zipper_1);
                    System.out.println("1");
                }
                if (this.activity.cellHeight * 2.0f < event.getRawY() && this.activity.cellHeight * 3.0f > event.getRawY() && this.activity.dragging == 1) {
                    this.activity.lockIcon.setImageResource(R.drawable.zipper_2);
                    System.out.println("2");
                }
                if (this.activity.cellHeight * 3.0f < event.getRawY() && this.activity.cellHeight * 4.0f > event.getRawY() && this.activity.dragging == 1) {
                    this.activity.lockIcon.setImageResource(R.drawable.zipper_3);
                    System.out.println("3");
                }
                if (this.activity.cellHeight * 4.0f < event.getRawY() && this.activity.cellHeight * 5.0f > event.getRawY() && this.activity.dragging == 1) {
                    this.activity.lockIcon.setImageResource(R.drawable.zipper_4);
                    System.out.println("4");
                }
                if (this.activity.cellHeight * 5.0f < event.getRawY() && this.activity.cellHeight * 6.0f > event.getRawY() && this.activity.dragging == 1) {
                    this.activity.lockIcon.setImageResource(R.drawable.zipper_5);
                    System.out.println("5");
                }
                if (this.activity.cellHeight * 6.0f < event.getRawY() && this.activity.cellHeight * 7.0f > event.getRawY() && this.activity.dragging == 1) {
                    this.activity.lockIcon.setImageResource(R.drawable.zipper_6);
                    System.out.println("6");
                }
                if (this.activity.cellHeight * 7.0f < event.getRawY() && this.activity.cellHeight * 8.0f > event.getRawY() && this.activity.dragging == 1) {
                    this.activity.lockIcon.setImageResource(R.drawable.zipper_7);
                    System.out.println("7");
                }
                // Band 8 is the unlock band. unlockFired 0 lets it fire once, and unlocked 1 stops
                // ACTION_UP from snapping back.
                if (this.activity.cellHeight * 8.0f < event.getRawY() && this.activity.cellHeight * 9.0f > event.getRawY() && this.activity.dragging == 1 && this.activity.unlockFired == 0) {
                    this.activity.lockIcon.setImageResource(R.drawable.zipper_8);
                    System.out.println("8");
                    this.activity.unlocked = 1;
                    // Any qiyongmima other than 0 (default 1) plays the optional sound, stops the
                    // drag stream and closes the screen.
                    int zhuangtai = this.activity.prefs.getInt("qiyongmima", 1);
                    String sjmm = this.activity.prefs.getString("NumCode", null);
                    Intent mima;
                    if (zhuangtai == 0) {
                        // With qiyongmima 0, a stored NumCode opens CodeNum2, a missing NumCode
                        // with a lockPattern opens the pattern check, and neither just finishes.
                        // The second check runs in every case, so finish can be called more than
                        // once.
                        if (sjmm != null) {
                            // Stop the drag sound before the unlock sound plays.
                            this.activity.soundPool.stop(this.activity.dragStream);
                            if (this.activity.prefs.getInt("shengxiao", 2) == 0) {
                                SoundPlayer.play(R.raw.unlock, this.activity);
                            }
                            mima = new Intent(this.activity, CodeNum2.class);
                            this.activity.startActivity(mima);
                            this.activity.finish();
                            System.out.println("kao````````````");
                            // unlockFired becomes 1 only after a check screen opens; the other
                            // paths finish the activity instead.
                            this.activity.unlockFired = 1;
                        } else {
                            this.activity.finish();
                        }
                        if (sjmm == null && this.activity.lockPattern != null) {
                            this.activity.soundPool.stop(this.activity.dragStream);
                            if (this.activity.prefs.getInt("shengxiao", 2) == 0) {
                                SoundPlayer.play(R.raw.unlock, this.activity);
                            }
                            Intent verify = new Intent(this.activity, VerifyLockPatternActivity.class);
                            this.activity.startActivity(verify);
                            this.activity.unlockFired = 1;
                            this.activity.finish();
                        } else {
                            this.activity.finish();
                        }
                    } else {
                        if (this.activity.prefs.getInt("shengxiao", 2) == 0) {
                            SoundPlayer.play(R.raw.unlock, this.activity);
                        }
                        this.activity.soundPool.stop(this.activity.dragStream);
                        this.activity.finish();
                    }
                }
                // The origin moves to this event, so the next dy2 is the step since now and the
                // handle tracks the finger.
                this.activity.touchStartX = event.getRawX();
                this.activity.touchStartY = event.getRawY();
                break;
        }
        // Returning false leaves the view's own touch handling in place.
        return false;
    }
}

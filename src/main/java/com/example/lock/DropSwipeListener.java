/*
 * Touch handler for DropAty that hides the activity's imageButton while a gesture is under way
 * and, once a drag goes far enough, picks the next screen from the saved settings. It shares state
 * with the activity by writing its dragging and unlockFired fields and reading its prefs,
 * lockPattern and screenWidth.
 */
package com.example.lock;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.viyu.lockpattern.VerifyLockPatternActivity;

/**
 * Unlocks the drop screen on a drag longer than a third of screenWidth along either axis, then
 * routes to code or pattern checks.
 */
class DropSwipeListener
        implements View.OnTouchListener {
    /**
     * Raw screen coordinates from ACTION_DOWN; each move measures its distance from them, so the
     * result does not depend on where the view sits.
     */
    float downX;
    float downY;
    final DropAty activity;

    DropSwipeListener(DropAty activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // dragging is set to 1 during a move and reset to 0 when that move stays under the
                // threshold, so it stays 1 only after the unlock branch has run.
                this.activity.dragging = 0;
                this.activity.imageButton.setVisibility(View.GONE);
                this.downX = event.getRawX();
                this.downY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // The button comes back on release only if the last move did not trigger the
                // unlock branch.
                if (this.activity.dragging == 0) {
                    this.activity.imageButton.setVisibility(View.VISIBLE);
                }
                System.out.println("up");
                break;
            case MotionEvent.ACTION_MOVE:
                this.activity.dragging = 1;
                this.activity.imageButton.setVisibility(View.GONE);
                // For example, screenWidth 1080 gives a 360 px threshold. unlockFired 0 lets the
                // unlock branch run only once per screen.
                if (((this.activity.screenWidth / 3.0F < Math.abs(this.downX - event.getRawX())) && (this.activity.unlockFired == 0)) ||
                        ((this.activity.screenWidth / 3.0F < Math.abs(this.downY - event.getRawY())) && (this.activity.unlockFired == 0))) {
                    System.out.println("unlock");
                    this.activity.unlockFired = 1;
                    // qiyongmima defaults to 1, so when no value is stored the screen just
                    // finishes; CodeNum1Watcher writes 0 when a code is set.
                    int passwordEnabled = this.activity.prefs.getInt("qiyongmima", 1);
                    String numCode = this.activity.prefs.getString("NumCode", null);
                    if (passwordEnabled == 0) {
                        // With a saved code, CodeNum2 opens; with no code but a stored pattern,
                        // VerifyLockPatternActivity opens; in every other case the activity only
                        // finishes.
                        if (numCode != null) {
                            Intent codeIntent = new Intent(this.activity, CodeNum2.class);
                            this.activity.startActivity(codeIntent);
                            this.activity.finish();
                            System.out.println("kao````````````");
                            this.activity.unlockFired = 1;
                        } else {
                            this.activity.finish();
                        }
                        if (numCode == null && this.activity.lockPattern != null) {
                            Intent patternIntent = new Intent(this.activity, VerifyLockPatternActivity.class);
                            this.activity.startActivity(patternIntent);
                            this.activity.unlockFired = 1;
                            this.activity.finish();
                        } else {
                            this.activity.finish();
                        }
                    } else {
                        this.activity.finish();
                    }
                } else {
                    this.activity.dragging = 0;
                }
                break;
        }
        // Returning false does not consume the event, so the view's own touch handling still runs.
        return false;
    }
}

/*
 * Main-thread handler for MainActivity that reacts only to message 0. On that message it clears
 * LockState.unlockState, stops the lockMonitor recording and closes the screen. It then uses the
 * Setting preferences to open the number-code screen, the pattern check, or nothing. Every other
 * message code is ignored.
 */
package com.example.lock;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.viyu.lockpattern.VerifyLockPatternActivity;

class MainHandler extends Handler {
    final MainActivity activity;

    MainHandler(MainActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                LockState.unlockState = 0;
                this.activity.lockMonitor.stopRecording();
                // The screen closes in every case; the check screens below open over it.
                this.activity.finish();
                // Preferences are re-read from the private Setting file on every message.
                this.activity.settings = this.activity.getSharedPreferences("Setting", Context.MODE_PRIVATE);
                int zhuangtai = this.activity.settings.getInt("qiyongmima", 1);
                String sjmm = this.activity.settings.getString("NumCode", null);
                // Any qiyongmima other than 0 (default 1) only plays the optional sound.
                if (zhuangtai != 0) {
                    if (this.activity.settings.getInt("shengxiao", 2) == 0) {
                        SoundPlayer.play(R.raw.unlock, this.activity);
                    }
                    return;
                }
                // A stored NumCode takes priority, and the pattern branch needs it to be null. So
                // at most one screen opens, and with neither a NumCode nor a lockPattern none
                // opens.
                if (sjmm != null) {
                    if (this.activity.settings.getInt("shengxiao", 2) == 0) {
                        SoundPlayer.play(R.raw.unlock, this.activity);
                    }
                    this.activity.startActivity(new Intent(this.activity, CodeNum2.class));
                }
                if (sjmm == null && this.activity.lockPattern != null) {
                    if (this.activity.settings.getInt("shengxiao", 2) == 0) {
                        SoundPlayer.play(R.raw.unlock, this.activity);
                    }
                    this.activity.startActivity(new Intent(this.activity, VerifyLockPatternActivity.class));
                    return;
                }
                return;
            default:
                return;
        }
    }
}

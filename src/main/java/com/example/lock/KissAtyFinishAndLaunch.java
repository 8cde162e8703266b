/*
 * Runnable that, when run, first finishes the KissAty screen and then starts the stored intent
 * from it.
 */
package com.example.lock;

import android.content.Intent;

class KissAtyFinishAndLaunch implements Runnable {
    final KissAty activity;
    private final Intent intent;

    KissAtyFinishAndLaunch(KissAty activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    public void run() {
        this.activity.finish();
        this.activity.startActivity(this.intent);
    }
}

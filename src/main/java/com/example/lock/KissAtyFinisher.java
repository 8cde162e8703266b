/*
 * Runnable whose only action is to finish the given KissAty.
 */
package com.example.lock;

class KissAtyFinisher implements Runnable {
    final KissAty activity;

    KissAtyFinisher(KissAty activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.finish();
    }
}

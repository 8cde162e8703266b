/*
 * Dialog click handler for Setup2 that opens the lock-pattern demo MainActivity. The full class
 * name is needed because this package has its own MainActivity.
 */
package com.example.lock;

import android.content.DialogInterface;
import android.content.Intent;

class OpenDemoListener implements DialogInterface.OnClickListener {
    final Setup2 activity;

    OpenDemoListener(Setup2 setup2) {
        this.activity = setup2;
    }

    public void onClick(DialogInterface dialog, int which) {
        Intent demo = new Intent(this.activity, com.viyu.lockpattern.demo.MainActivity.class);
        this.activity.startActivity(demo);
    }
}

/*
 * Dialog button handler for Setup2 that opens the CodeNum screen, whichever button or dialog
 * triggered it.
 */
package com.example.lock;

import android.content.DialogInterface;
import android.content.Intent;

class OpenCodeNumListener implements DialogInterface.OnClickListener {
    final Setup2 activity;

    OpenCodeNumListener(Setup2 setup2) {
        this.activity = setup2;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.startActivity(new Intent(this.activity, CodeNum.class));
    }
}

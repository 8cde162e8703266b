/*
 * Click handler that calls showMore(false) on Setup2's xtAd, whichever view it is attached to.
 */
package com.example.lock;

import android.view.View;

class Setup2ClickListener implements View.OnClickListener {
    final Setup2 activity;

    Setup2ClickListener(Setup2 setup2) {
        this.activity = setup2;
    }

    public void onClick(View v) {
        this.activity.xtAd.showMore(false);
    }
}

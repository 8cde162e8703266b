/*
 * Spinner selection handler for Setup2 that stores the chosen position, 0 to 3, under the yangshi
 * key of the activity's prefs and then calls applySettings.
 */
package com.example.lock;

import android.view.View;
import android.widget.AdapterView;

class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    final Setup2 activity;

    SpinnerSelectionListener(Setup2 setup2) {
        this.activity = setup2;
    }

    public void onItemSelected(AdapterView<?> adapterView, View arg1, int arg2, long arg3) {
        switch (arg2) {
            // Each case stores the position unchanged, so position 2 writes yangshi 2. commit
            // writes synchronously, so applySettings sees the new value. Positions outside 0 to 3
            // change nothing.
            case 0:
                this.activity.prefs.edit().putInt("yangshi", 0).commit();
                this.activity.applySettings();
                return;
            case 1:
                this.activity.prefs.edit().putInt("yangshi", 1).commit();
                this.activity.applySettings();
                return;
            case 2:
                this.activity.prefs.edit().putInt("yangshi", 2).commit();
                this.activity.applySettings();
                return;
            case 3:
                this.activity.prefs.edit().putInt("yangshi", 3).commit();
                this.activity.applySettings();
                return;
            default:
                return;
        }
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}

/*
 * Confirms a newly chosen four-character code against the first entry held in the activity's
 * code1, and stores it when both match.
 */
package com.example.lock;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;

class CodeNum1Watcher
        implements TextWatcher {
    final CodeNum1 activity;

    CodeNum1Watcher(CodeNum1 activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only a length of exactly 4 acts; clearing the field below re-enters this method with
        // length 0, which does nothing.
        if (activity.inputField.getText().toString().length() == 4) {
            this.activity.code = this.activity.inputField.getText().toString();
            if (this.activity.code.equals(this.activity.code1)) {
                SharedPreferences prefs = this.activity.getSharedPreferences("Setting", Context.MODE_PRIVATE);
                // On a match, NumCode holds the code and qiyongmima is set to 0 in the "Setting"
                // preferences, the value DropSwipeListener checks before it opens the code screen.
                prefs.edit().putString("NumCode", this.activity.inputField.getText().toString()).commit();
                prefs.edit().putInt("qiyongmima", 0).commit();
                this.activity.finish();
            } else {
                this.activity.title.setText(this.activity.getResources().getString(R.string.pwd_notsame));
                this.activity.inputField.setText("");
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}

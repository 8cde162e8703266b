/*
 * Checks a four-character entry against the code saved under NumCode and closes the activity on a
 * match.
 */
package com.example.lock;

import android.text.Editable;
import android.text.TextWatcher;

class CodeNum2Watcher
        implements TextWatcher {
    final CodeNum2 activity;

    CodeNum2Watcher(CodeNum2 activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (activity.inputField.getText().toString().length() == 4) {
            this.activity.code = this.activity.inputField.getText().toString();
            // The stored code is read again on every full entry; if none is saved, equals gets
            // null and returns false, so the entry is rejected.
            this.activity.localCode = this.activity.prefs.getString("NumCode", null);
            if (this.activity.code.equals(this.activity.localCode)) {
                this.activity.finish();
            } else {
                this.activity.title.setText("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
                // Clearing the field lets the user retry; the resulting length-0 callback is
                // ignored.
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

/*
 * Deletes the last typed character from CodeNum2's input field on each backspace click.
 */
package com.example.lock;

import android.view.View;

class CodeNum2BackspaceListener
        implements View.OnClickListener {
    final CodeNum2 activity;

    CodeNum2BackspaceListener(CodeNum2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int i = this.activity.inputField.getText().toString().length();
        // Nothing happens on an empty field, so substring never gets a negative end index.
        if (i >= 1) {
            String str = this.activity.inputField.getText().toString().substring(0, i - 1);
            this.activity.inputField.setText(str);
        }
    }
}

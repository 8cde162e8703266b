/*
 * First step of choosing a code: once four characters are typed, they are passed to CodeNum1 for
 * confirmation.
 */
package com.example.lock;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

class CodeNumWatcher
        implements TextWatcher {
    final CodeNum activity;

    CodeNumWatcher(CodeNum activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (activity.inputField.getText().toString().length() == 4) {
            Intent intent = new Intent(this.activity, CodeNum1.class);
            // The text goes into the "code1" extra before the field is cleared, since clearing
            // empties what getText returns.
            intent.putExtra("code1", this.activity.inputField.getText().toString());
            this.activity.inputField.setText("");
            this.activity.startActivity(intent);
            // Finishing here leaves CodeNum1 to handle the rest of the flow.
            this.activity.finish();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}

/*
 * Deletes the last digit of the fragment's passcode field on each click, reading the field afresh
 * every time so it also sees digits appended by the keypad.
 */
package com.example.ios;

import android.view.View;

/**
 * OnClick for delete passcode
 */
class BackspaceListener implements View.OnClickListener {
	final PasscodeFragment fragment;
	BackspaceListener(PasscodeFragment passcodeFragment)
	{
		fragment=passcodeFragment;
	}
	@Override
	public void onClick(View v) {
		int length=fragment.passcodeInput.getText().toString().length();
		// An empty field is left as it is, so there is nothing to cut.
		if(length>=1)
		{
			String inputText=fragment.passcodeInput.getText().toString();
			inputText=inputText.substring(0, length-1);
			fragment.passcodeInput.setText(inputText);
		}
	}
}

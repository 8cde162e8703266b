/*
 * Checks the passcode field after every change. At exactly four characters it reloads NumCode and
 * compares the two. A match plays the unlock sound when shengxiao is 0 and finishes the activity;
 * a mismatch changes the hint and clears the field.
 */
package com.example.ios;

import android.text.Editable;
import android.text.TextWatcher;

import com.example.lock.SoundPlayer;
import com.renrivia.ziplockscreen.R;

/**
 * Watcher for passcode
 */
class PasscodeTextWatcher implements	TextWatcher{
	final PasscodeFragment fragment;
	PasscodeTextWatcher(PasscodeFragment passcodeFragment)
	{
		fragment=passcodeFragment;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if(fragment.passcodeInput.getText().toString().length()==4)
		{
			fragment.enteredCode=fragment.passcodeInput.getText().toString();
			// Reread on every attempt; a missing code is null, and equals never matches null.
			fragment.savedCode=fragment.prefs.getString("NumCode", null);
			//imputted the right code
			if(fragment.enteredCode.equals(fragment.savedCode))
			{
				if(fragment.prefs.getInt("shengxiao", 2)==0)
				SoundPlayer.play(R.raw.unlock, fragment.getActivity());
				fragment.getActivity().finish();
			}
			//not the right one
			else
			{
				fragment.hintText.setText("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
				// Clearing the field fires this watcher again with length 0, which does nothing.
				fragment.passcodeInput.setText("");
			}
		}
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}

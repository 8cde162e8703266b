package com.viyu.lockpattern;

import android.os.Bundle;

/**
 * Stand-in for the lock-pattern library's "verify the pattern" screen, on the same grid as
 * SetLockPatternActivity. The saved pattern stores "OK" = 0 in the "Setting" preferences and
 * closes; any other clears the entry and says it was wrong.
 */
public class VerifyLockPatternActivity extends SetLockPatternActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prompt.setText("Enter your pattern, then OK");
	}

	@Override
	protected void onPatternEntered(String entered) {
		if (entered.equals(PatternStore.loadPattern(this))) {
			getSharedPreferences("Setting", MODE_PRIVATE).edit().putInt("OK", 0).commit();
			finish();
		} else {
			clear("Wrong pattern, try again");
		}
	}
}

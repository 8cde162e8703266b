package com.viyu.lockpattern;

import android.content.Context;

/**
 * Stand-in for the lock-pattern library's store. The saved pattern is kept under
 * "KeyLockPattern" in the "PreferencesLockPattern" preferences.
 */
public class PatternStore {
	static final String PREFERENCES = "PreferencesLockPattern";
	static final String KEY = "KeyLockPattern";

	/** The saved pattern, or null when none is saved. */
	public static String loadPattern(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY, null);
	}

	static void savePattern(Context context, String pattern) {
		context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(KEY, pattern)
				.commit();
	}
}

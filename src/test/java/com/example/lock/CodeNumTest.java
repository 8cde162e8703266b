/*
 * Drives the code pads through their digit buttons. CodeNum takes the first entry of four digits,
 * finishes and starts CodeNum1. CodeNum1 saves NumCode and sets qiyongmima to 0 only when the
 * second entry matches the first. CodeNum2 checks an entry against the saved NumCode. Fewer than
 * four digits leave any pad open.
 */
package com.example.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Setting the number code and entering it. */
@RunWith(RobolectricTestRunner.class)
public class CodeNumTest {
	/**
	 * Indexed by digit, so type maps the character '7' to 7 - 0 = 7 and clicks sevenButton1.
	 */
	private static final int[] KEYS = { R.id.zeroButton1, R.id.oneButton1, R.id.twoButton1, R.id.threeButton1,
			R.id.fourButton1, R.id.fiveButton1, R.id.sixButton1, R.id.sevenButton1, R.id.eightButton1,
			R.id.nineButton1 };
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
			.getSharedPreferences("Setting", Context.MODE_PRIVATE);

	private static void type(Activity pad, String digits) {
		for (char digit : digits.toCharArray()) {
			// Only the characters 0 to 9 are valid here; any other character falls outside KEYS
			// and throws.
			pad.findViewById(KEYS[digit - '0']).performClick();
		}
	}

	private static String field(Activity pad) {
		return ((TextView) pad.findViewById(R.id.editText1)).getText().toString();
	}

	private CodeNum1 confirmAfterFirstEntry(String first) {
		CodeNum pad = Robolectric.buildActivity(CodeNum.class).setup().get();
		type(pad, first);
		assertTrue(pad.isFinishing());
		Intent next = shadowOf(pad).getNextStartedActivity();
		assertEquals(CodeNum1.class.getName(), next.getComponent().getClassName());
		// The confirm pad is built from the intent that CodeNum started, so whatever that intent
		// carries about the first entry reaches it.
		return Robolectric.buildActivity(CodeNum1.class, next).setup().get();
	}

	@Test
	public void sameCodeTwiceSavesItAndTurnsTheCodeOn() {
		CodeNum1 confirm = confirmAfterFirstEntry("1234");
		type(confirm, "1234");
		assertTrue(confirm.isFinishing());
		assertEquals("1234", prefs.getString("NumCode", null));
		assertEquals(0, prefs.getInt("qiyongmima", -1));
	}

	@Test
	public void differentSecondCodeSaysSoAndClears() {
		CodeNum1 confirm = confirmAfterFirstEntry("1234");
		type(confirm, "4321");
		assertFalse(confirm.isFinishing());
		assertEquals(confirm.getString(R.string.pwd_notsame),
				((TextView) confirm.findViewById(R.id.textView1)).getText().toString());
		assertEquals("", field(confirm));
		// A mismatch stores nothing and leaves the pad open for another try.
		assertEquals(null, prefs.getString("NumCode", null));
	}

	@Test
	public void backspaceRemovesTheLastDigit() {
		CodeNum pad = Robolectric.buildActivity(CodeNum.class).setup().get();
		type(pad, "12");
		// textViewSubmit1 acts as backspace here, so 12 becomes 1.
		pad.findViewById(R.id.textViewSubmit1).performClick();
		assertEquals("1", field(pad));
	}

	@Test
	public void enteringTheRightCodeClosesAndAWrongOneClears() {
		prefs.edit().putString("NumCode", "2580").commit();
		CodeNum2 pad = Robolectric.buildActivity(CodeNum2.class).setup().get();
		// 2581 differs only in its last digit, yet the pad clears the whole entry and stays open.
		type(pad, "2581");
		assertFalse(pad.isFinishing());
		assertEquals("", field(pad));
		type(pad, "2580");
		assertTrue(pad.isFinishing());
	}
}

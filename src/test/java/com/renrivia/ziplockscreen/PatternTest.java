/*
 * Drives the password settings screen SetPin and the lock screen com.example.ios.MainActivity
 * under Robolectric, with the lock-pattern stubs as the pattern screens. Each test builds an
 * activity and follows the intent it fires with started, which also launches the target. It taps
 * dots and OK by their labels through enter and withText, then checks finishing state,
 * PatternStore and the shared "Setting" preferences.
 */
package com.renrivia.ziplockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.lock.CodeNum;
import com.viyu.lockpattern.PatternStore;
import com.viyu.lockpattern.SetLockPatternActivity;
import com.viyu.lockpattern.VerifyLockPatternActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Password settings and the pattern lock. */
@RunWith(RobolectricTestRunner.class)
public class PatternTest {
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * The same "Setting" file that the verify screen writes "OK" into; the lock-screen tests seed
	 * "qiyongmima" here before building the screen.
	 */
	private final SharedPreferences prefs = app.getSharedPreferences("Setting", Context.MODE_PRIVATE);

	/**
	 * Depth-first search from view for the first TextView, Buttons included, whose text equals
	 * text exactly; it returns null when nothing matches, so a caller that clicks the result fails
	 * on a missing label.
	 */
	private static View withText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = withText(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Taps the dots of the pattern, then OK. */
	private static void enter(Activity grid, String pattern) {
		// The "|" sentinel makes the last tap hit OK, so "159" taps 1, 5, 9, then OK, and an empty
		// pattern taps only OK.
		for (char dot : (pattern + "|").toCharArray()) {
			withText(grid.getWindow().getDecorView(), dot == '|' ? "OK" : String.valueOf(dot)).performClick();
		}
	}

	private static <T extends Activity> T started(Activity from, Class<T> expected) {
		// Pops the oldest intent that the activity started; with none left it is null and the next
		// line throws, and each call consumes one intent.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	@Test
	public void patternBoxSetsAPatternAndUncheckingErasesIt() {
		ActivityController<SetPin> controller = Robolectric.buildActivity(SetPin.class).setup();
		SetPin pin = controller.get();
		CheckBox patternBox = (CheckBox) pin.findViewById(R.id.checkBox2);
		patternBox.setChecked(true);
		SetLockPatternActivity set = started(pin, SetLockPatternActivity.class);
		// An empty entry saves nothing, so the set screen must stay open.
		enter(set, "");
		assertFalse(set.isFinishing());
		enter(set, "159");
		assertTrue(set.isFinishing());
		assertEquals("159", PatternStore.loadPattern(app));

		// After pause and resume, SetPin must still show the pattern choice, and unchecking the
		// box must remove the stored pattern.
		controller.pause().resume();
		assertTrue(patternBox.isChecked());
		assertFalse(((CheckBox) pin.findViewById(R.id.checkBox1)).isChecked());
		patternBox.setChecked(false);
		assertNull(PatternStore.loadPattern(app));
	}

	@Test
	public void numberBoxOpensCodeNumAndCloseButtonCloses() {
		SetPin pin = Robolectric.buildActivity(SetPin.class).setup().get();
		((CheckBox) pin.findViewById(R.id.checkBox1)).setChecked(true);
		assertEquals(CodeNum.class.getName(), shadowOf(pin).getNextStartedActivity().getComponent().getClassName());
		pin.findViewById(R.id.pz_qx).performClick();
		assertTrue(pin.isFinishing());
	}

	@Test
	public void iosScreenClosesOnceThePatternIsVerified() {
		prefs.edit().putInt("qiyongmima", 0).commit();
		// Stores 2468 through the set screen directly, without going through SetPin.
		enter(Robolectric.buildActivity(SetLockPatternActivity.class).setup().get(), "2468");
		ActivityController<com.example.ios.MainActivity> controller = Robolectric
				.buildActivity(com.example.ios.MainActivity.class).setup();
		com.example.ios.MainActivity screen = controller.get();
		((ViewPager) screen.findViewById(R.id.mypager)).setCurrentItem(0);
		// Showing page 0 of mypager must start the verify screen.
		VerifyLockPatternActivity verify = started(screen, VerifyLockPatternActivity.class);

		enter(verify, "2467");
		assertFalse(verify.isFinishing());
		// With a default of 1, this passes after a wrong pattern only if "OK" is absent or 1,
		// never 0.
		assertEquals(1, prefs.getInt("OK", 1));
		enter(verify, "2468");
		assertTrue(verify.isFinishing());
		assertEquals(0, prefs.getInt("OK", 1));

		assertFalse(screen.isFinishing());
		controller.pause().resume();
		// The screen must close on resume, not earlier; the next check's default of 0 requires
		// "OK" to be stored as 1 again.
		assertTrue(screen.isFinishing());
		assertEquals(1, prefs.getInt("OK", 0));
	}

	/** SetPin leaves the code off (qiyongmima 1) when a pattern is set: the screen waits for it. */
	@Test
	public void iosScreenWaitsForThePatternWithTheCodeOff() {
		prefs.edit().putInt("qiyongmima", 1).commit();
		enter(Robolectric.buildActivity(SetLockPatternActivity.class).setup().get(), "2468");
		com.example.ios.MainActivity screen = Robolectric.buildActivity(com.example.ios.MainActivity.class)
				.setup().get();
		((ViewPager) screen.findViewById(R.id.mypager)).setCurrentItem(0);
		started(screen, VerifyLockPatternActivity.class);
		// With qiyongmima 1 the verify screen still opens, but the lock screen must not close by
		// itself.
		assertFalse(screen.isFinishing());
	}
}

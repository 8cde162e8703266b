/*
 * Robolectric tests of the com.example.ios lock screen: the two-page pager, the four-digit
 * passcode pad, the hint's gradient animation, and the status page with its clock and charging
 * indicators. Each test builds a fresh MainActivity, seeding options in "Setting" before it opens.
 * Background work is driven by idling the main looper. Tests that hold a controller destroy it and
 * then check that their thread or animator has stopped.
 */
package com.example.ios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrivia.ziplockscreen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/** The iOS-style lock screen, its status page and its hint. */
@RunWith(RobolectricTestRunner.class)
public class IosTest {
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
			.getSharedPreferences("Setting", Context.MODE_PRIVATE);

	/** BatteryMonitor is a process-wide singleton; each test runs in a new application. */
	@Before
	public void forgetTheBatteryMonitor() throws Exception {
		// Clearing the private static field lets the next activity start without a monitor left
		// over from an earlier test's application.
		Field instance = BatteryMonitor.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	private MainActivity open() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void opensOnTheStatusPageAndTheFirstPageUnlocks() {
		MainActivity screen = open();
		ViewPager pager = (ViewPager) screen.findViewById(R.id.mypager);
		// Page 1, the status page, is shown first; page 0 unlocks, so moving to it finishes the
		// screen.
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
		assertFalse(screen.isFinishing());
		pager.setCurrentItem(0);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void passcodePageChecksFourDigits() {
		// qiyongmima 0 turns the code on, and NumCode is the code to match.
		prefs.edit().putInt("qiyongmima", 0).putString("NumCode", "1234").commit();
		MainActivity screen = open();
		TextView field = (TextView) screen.findViewById(R.id.passcodeField);
		for (int key : new int[] { R.id.passcodeButton5, R.id.passcodeButton6, R.id.passcodeButton7 }) {
			screen.findViewById(key).performClick();
		}
		// textView1 deletes the last digit: after 5, 6, 7 it drops the 7, leaving 56. Then 7 and 8
		// make four wrong digits, which clear the field without unlocking.
		screen.findViewById(R.id.textView1).performClick();
		assertEquals("56", field.getText().toString());
		screen.findViewById(R.id.passcodeButton7).performClick();
		screen.findViewById(R.id.passcodeButton8).performClick();
		assertEquals("", field.getText().toString());
		assertFalse(screen.isFinishing());
		// 1234 matches the saved NumCode, so the fourth digit finishes the screen.
		for (int key : new int[] { R.id.passcodeButton1, R.id.passcodeButton2, R.id.passcodeButton3,
				R.id.passcodeButton4 }) {
			screen.findViewById(key).performClick();
		}
		assertTrue(screen.isFinishing());
	}

	/** The animator moves the hint's gradient. */
	@Test
	public void hintGradientFollowsItsAnimator() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		ViewGroup root = (ViewGroup) controller.get().findViewById(R.id.wallBackMain);
		// The hint is taken to be the root layout's last child.
		GradientView hint = (GradientView) root.getChildAt(root.getChildCount() - 1);
		Field animatorField = GradientView.class.getDeclaredField("animator");
		animatorField.setAccessible(true);
		ValueAnimator animator = (ValueAnimator) animatorField.get(hint);
		// Clearing the shader first shows that moving the animator rebuilds it.
		hint.shader = null;
		animator.setCurrentPlayTime(0);
		assertEquals(90f, hint.offset, 0.01f);
		animator.setCurrentPlayTime(900);
		assertEquals(345f, hint.offset, 0.01f);
		assertNotNull(hint.shader);
		// Robolectric ends an endless animator after two runs; on a device it is still running here.
		animator.start();
		// Destroying the activity must stop the animator even after it has been restarted.
		controller.pause().stop().destroy();
		assertFalse(animator.isStarted());
	}

	private void battery(int status) {
		// Only the status changes between calls; the level stays 50 of 100. idle() delivers the
		// broadcast before anything is asserted.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra("status", status).putExtra("level", 50).putExtra("scale", 100));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void statusPageTicksAndShowsCharging() throws InterruptedException {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity screen = controller.get();
		TextView time = (TextView) screen.findViewById(R.id.timeBig);
		assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
		// Blanks the clock, then polls up to 30 times at 100 ms (3 s) until the ticker thread's
		// update, posted to the main looper, fills it in again.
		time.setText("");
		for (int i = 0; i < 30 && time.getText().length() == 0; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));

		View icon = screen.findViewById(R.id.bigBatteryICon);
		View charging = screen.findViewById(R.id.charging);
		battery(BatteryManager.BATTERY_STATUS_CHARGING);
		assertEquals(View.VISIBLE, icon.getVisibility());
		assertEquals(View.VISIBLE, charging.getVisibility());
		battery(BatteryManager.BATTERY_STATUS_DISCHARGING);
		assertEquals(View.GONE, icon.getVisibility());
		assertEquals(View.GONE, charging.getVisibility());

		controller.pause().stop().destroy();
		// After destroy, every TimeTicker whose fragment's context is this screen must end within
		// 2 s.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof TimeTicker && ((TimeTicker) thread).fragment.context == screen) {
				thread.join(2000);
				assertFalse(thread.isAlive());
			}
		}
	}
}

/*
 * Robolectric tests of Setup2, the settings screen. Each check box stores an int under its key in
 * "Setting", 0 when checked and 1 when unchecked, and shows a toast. The lock box also starts or
 * stops ZyScreenService, read here from the application shadow's queues. The password box opens a
 * dialog choosing between the number pad and the pattern screen only when no NumCode is saved.
 */
package com.example.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.CheckBox;

import com.renrivia.ziplockscreen.SetPin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/** The settings screen, the launcher. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
			.getSharedPreferences("Setting", Context.MODE_PRIVATE);
	private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

	private Setup2 open() {
		return Robolectric.buildActivity(Setup2.class).setup().get();
	}

	@Test
	public void opensWithLockAndSoundOnAndStartsTheService() {
		Setup2 setup = open();
		// On first open, boxes 1 (lock) and 4 (sound) are checked with their keys stored as 0, and
		// the service is started.
		assertTrue(((CheckBox) setup.findViewById(R.id.checkBox1)).isChecked());
		assertTrue(((CheckBox) setup.findViewById(R.id.checkBox4)).isChecked());
		assertEquals(0, prefs.getInt("suoping", -1));
		assertEquals(0, prefs.getInt("shengxiao", -1));
		assertEquals(ZyScreenService.class.getName(), app.getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void boxesStoreTheirKeysAndToast() {
		Setup2 setup = open();
		// Reset drops the toasts from opening, so the latest toast belongs to this change.
		ShadowToast.reset();
		((CheckBox) setup.findViewById(R.id.checkBox4)).setChecked(false);
		assertEquals(1, prefs.getInt("shengxiao", -1));
		assertEquals("Settings changed", ShadowToast.getTextOfLatestToast());
		((CheckBox) setup.findViewById(R.id.checkBox3)).setChecked(true);
		assertEquals(0, prefs.getInt("tongzhilan", -1));
		((CheckBox) setup.findViewById(R.id.checkBox1)).setChecked(false);
		assertEquals(1, prefs.getInt("suoping", -1));
		assertEquals(ZyScreenService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void applyViewStoresStatusBarAndToasts() {
		Setup2 setup = open();
		// Removing the key first shows that the apply view writes tongzhilan 1 itself.
		prefs.edit().remove("tongzhilan").commit();
		ShadowToast.reset();
		setup.findViewById(R.id.apply).performClick();
		assertEquals(1, prefs.getInt("tongzhilan", -1));
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void passwordRowOpensSetPin() {
		Setup2 setup = open();
		setup.findViewById(R.id.mima).performClick();
		assertEquals(SetPin.class.getName(), shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void passwordBoxAsksNumberOrPatternWhenNothingIsSaved() {
		Setup2 setup = open();
		CheckBox password = (CheckBox) setup.findViewById(R.id.checkBox2);
		password.setChecked(true);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Number or pattern?", shadowOf(dialog).getTitle().toString());
		// Positive leads to the number pad (CodeNum) and negative to the pattern demo activity.
		// idle() lets the click's posted work run before the started activity is read.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(CodeNum.class.getName(), shadowOf(setup).getNextStartedActivity().getComponent().getClassName());

		// Unchecking and checking again opens a new dialog, because no code was saved in between.
		password.setChecked(false);
		password.setChecked(true);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(com.viyu.lockpattern.demo.MainActivity.class.getName(),
				shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void passwordBoxAsksNothingWithACodeSaved() {
		prefs.edit().putString("NumCode", "1234").commit();
		Setup2 setup = open();
		((CheckBox) setup.findViewById(R.id.checkBox2)).setChecked(true);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void backClosesTheScreenButTheMoreImageDoesNot() {
		Setup2 setup = open();
		// adImage9 is clicked to show that it leaves the screen open; only back closes it.
		setup.adImage9.performClick();
		assertFalse(setup.isFinishing());
		setup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(setup.isFinishing());
	}
}

/*
 * Robolectric tests of the wallpaper flow. ShowPhotoActivity swipes through seven built-in slots
 * with a matching row of dots and saves the current slot as bg 0 plus bgID. Its next button opens
 * the picker, whose choice is stored as bg 2 with a path that ZipperAty then decodes as its
 * background. The picker scans Robolectric's shared storage, so real files are written there
 * before it is built.
 */
package com.example.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.renrivia.ziplockscreen.SelectPatterns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/** The wallpaper screen, the photo picker and the pattern selection screen. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
			.getSharedPreferences("Setting", Context.MODE_PRIVATE);

	private static void swipe(View view, float fromX, float toX) {
		long now = SystemClock.uptimeMillis();
		// Only DOWN and UP are sent, both at y 50. Moving right (100 to 200) goes back, so at slot
		// 0 it only toasts; moving left advances.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 50, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, 50, 0));
	}

	private static int dotImage(ShowPhotoActivity photos, int slot) {
		// Each dot's background records its source resource: point_focused marks the current slot
		// and point_noraml the others.
		return shadowOf(((android.view.ViewGroup) photos.findViewById(R.id.dotcontainer)).getChildAt(slot)
				.getBackground()).getCreatedFromResId();
	}

	@Test
	public void swipesMoveTheDotAndSaveStoresTheSlot() {
		ShowPhotoActivity photos = Robolectric.buildActivity(ShowPhotoActivity.class).setup().get();
		View switcher = photos.findViewById(R.id.picswitcher);
		assertEquals(7, ((android.view.ViewGroup) photos.findViewById(R.id.dotcontainer)).getChildCount());
		swipe(switcher, 100, 200);
		assertEquals(photos.getString(R.string.photo_prompt), ShadowToast.getTextOfLatestToast());
		swipe(switcher, 200, 100);
		assertEquals(R.drawable.point_focused, dotImage(photos, 1));
		assertEquals(R.drawable.point_noraml, dotImage(photos, 0));

		// With slot 1 current, prevButton saves bg 0 with bgID xiaoge1, toasts and closes.
		photos.findViewById(R.id.prevButton).performClick();
		assertEquals(0, prefs.getInt("bg", -1));
		assertEquals(R.drawable.xiaoge1, prefs.getInt("bgID", -1));
		assertEquals(photos.getString(R.string.wallpaper_saved), ShadowToast.getTextOfLatestToast());
		assertTrue(photos.isFinishing());
	}

	@Test
	public void lastSlotSaysSo() {
		ShowPhotoActivity photos = Robolectric
				.buildActivity(ShowPhotoActivity.class, new Intent().putExtra("position", 6)).setup().get();
		swipe(photos.findViewById(R.id.picswitcher), 200, 100);
		assertEquals(photos.getString(R.string.photo_last), ShadowToast.getTextOfLatestToast());
	}

	private static File picture(String name) throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), name);
		file.getParentFile().mkdirs();
		// Copies a bundled drawable's bytes so the file is a decodable image; parent folders are
		// created first.
		try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(R.drawable.xiaoge3);
				FileOutputStream out = new FileOutputStream(file)) {
			in.transferTo(out);
		}
		return file;
	}

	@Test
	public void pickedPictureBecomesTheLockScreenBackground() throws Exception {
		ShowPhotoActivity photos = Robolectric.buildActivity(ShowPhotoActivity.class).setup().get();
		photos.findViewById(R.id.nextButton).performClick();
		Intent open = shadowOf(photos).getNextStartedActivity();
		assertEquals(com.example.imagescan.MainActivity.class.getName(), open.getComponent().getClassName());

		File first = picture("DCIM/a.png");
		picture("Pictures/b.jpg");
		// Two pictures in separate folders plus a .txt file check that the scan recurses and
		// filters by extension.
		new File(Environment.getExternalStorageDirectory(), "notes.txt").createNewFile();
		com.example.imagescan.MainActivity picker = Robolectric
				.buildActivity(com.example.imagescan.MainActivity.class, open).setup().get();
		ListView list = picker.getListView();
		assertEquals(2, list.getAdapter().getCount());
		// listFiles order is not fixed, so the row for a.png is found by its path.
		int position = list.getAdapter().getItem(0).equals(first.getAbsolutePath()) ? 0 : 1;
		shadowOf(list).performItemClick(position);
		assertTrue(picker.isFinishing());
		assertEquals(2, prefs.getInt("bg", -1));
		assertEquals(first.getAbsolutePath(), prefs.getString("path", null));

		ZipperAty zipper = Robolectric.buildActivity(ZipperAty.class).setup().get();
		BitmapDrawable background = (BitmapDrawable) zipper.findViewById(R.id.relativelayout).getBackground();
		// ZipperAty reads bg 2 and decodes the stored path into a bitmap background.
		assertNotNull(background.getBitmap());
	}

	@Test
	public void selectPatternsOpensWithItsMenu() {
		SelectPatterns select = Robolectric.buildActivity(SelectPatterns.class).setup().get();
		assertFalse(select.isFinishing());
		// A PopupMenu supplies an empty Menu to pass in; onCreateOptionsMenu must add exactly one
		// item to it.
		Menu menu = new PopupMenu(select, select.getWindow().getDecorView()).getMenu();
		assertTrue(select.onCreateOptionsMenu(menu));
		assertEquals(1, menu.size());
	}
}

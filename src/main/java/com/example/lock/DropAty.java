/*
 * Shows a full-screen lock view that holds one ImageButton, whose touches are handled by a
 * DropSwipeListener built with this activity. onCreate loads the saved lock pattern and measures
 * the screen width into package-visible fields before attaching that listener. It then picks the
 * button image and background from the "bg" setting in the "Setting" preferences. The back key is
 * swallowed, and the status bar is collapsed on each focus change when the "tongzhilan" setting is
 * 0.
 */
package com.example.lock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.viyu.lockpattern.PatternStore;

public class DropAty extends Activity {

	private RelativeLayout rootLayout;
	SharedPreferences prefs;
	ImageButton imageButton;
	float screenWidth;
	int dragging;
	int unlockFired = 0;
	String lockPattern;

	/**
	 * The listener gets this activity, so it can use lockPattern and screenWidth. onCreate calls
	 * this method after measureScreenWidth, so the width is already set.
	 */
	@SuppressLint("ClickableViewAccessibility")
	private void setupTouchListener() {
		imageButton.setOnTouchListener(new DropSwipeListener(this));
	}

	/**
	 * Stores the full display width in pixels as a float, for example 1080.0 on a 1080-pixel-wide
	 * screen.
	 */
	@SuppressLint("ClickableViewAccessibility")
	private void measureScreenWidth() {

		// get screen metrics:
		DisplayMetrics metrics = this.getResources().getDisplayMetrics();

		this.screenWidth = metrics.widthPixels;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// The window flags and the no-title feature are set before super.onCreate and
		// setContentView, because requestWindowFeature must come before any content is added.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drop_layout);
		rootLayout = (RelativeLayout) this.findViewById(R.id.layout);
		prefs = getSharedPreferences("Setting", MODE_PRIVATE);
		lockPattern = PatternStore.loadPattern(this);
		// When the keys are absent, bg defaults to 1, which leaves the layout's own images in
		// place, and bgID defaults to 0.
		int bg = prefs.getInt("bg", 1);
		int bgID = prefs.getInt("bgID", 0);

		measureScreenWidth();

		imageButton = (ImageButton) super.findViewById(R.id.imageButton);
		setupTouchListener();

		System.out.println("" + bg + "````````````````````````````````````");
		// bg 0 uses the stored drawable id for both the button and the background. bg 1 keeps the
		// inflated layout. bg 2 decodes the bitmap at the stored "path" and uses it for both. Any
		// other value changes nothing.
		switch (bg) {
		case 0:
			imageButton.setImageResource(bgID);
			rootLayout.setBackgroundResource(bgID);
			break;
		case 1:
			break;
		case 2:
			String path = prefs.getString("path", null);
			Bitmap bitmap = BitmapLoader.decodeBitmap(path);
			imageButton.setImageBitmap(bitmap);
			rootLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed, so it never reaches the default handling that would finish the
		// activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		super.onWindowFocusChanged(hasFocus);
		// The collapse runs only when tongzhilan is stored as 0, since the default is 1. It calls
		// StatusBarManager.collapse through reflection, and any failure, such as a missing method
		// or permission, is printed and ignored.
		if (prefs.getInt("tongzhilan", 1) == 0) {
			try {
				Object statusBarManager = this.getSystemService("statusbar");
				Class.forName("android.app.StatusBarManager").getMethod("collapse")
						.invoke(statusBarManager);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

}

package com.xt.ads;

import android.app.Activity;
import android.widget.ImageView;

/**
 * Stand-in for the XTAD house-ad SDK. No ad server exists here: the ad images stay empty.
 * showMore(true) is the exit path, so it ends the activity that this XTAD was given.
 */
public class XTAD {
	private final Activity activity;

	public XTAD(Activity activity, String adUrl1, String adUrl2, String adUrl3) {
		this.activity = activity;
	}

	public void getRootView(Activity activity, ImageView image1, ImageView image2, ImageView image3,
			ImageView image4) {
	}

	public void addJFQ() {
	}

	public void showMore(boolean exit) {
		if (exit) {
			activity.finish();
		}
	}
}

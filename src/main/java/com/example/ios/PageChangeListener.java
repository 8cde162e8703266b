/*
 * Reacts to pager page changes on behalf of MainActivity, reading its passcode setting, saved
 * pattern and preferences. Only selecting page 0 has any effect, and the scroll callbacks are
 * ignored.
 */
package com.example.ios;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.example.lock.SoundPlayer;
import com.renrivia.ziplockscreen.R;
import com.viyu.lockpattern.VerifyLockPatternActivity;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	final MainActivity activity;
	PageChangeListener(MainActivity mainActivity)
	{
		activity=mainActivity;
	}
	//Unlock, or ask for the pattern, when you go to the first page; with a pattern saved the
	//screen stays until it is verified
	@Override
	public void onPageSelected(int arg0) {
		// When qiyongmima is 1, page 0 is blank, so reaching it with no pattern finishes at once.
		// With the passcode page shown, the text watcher decides instead.
		if(activity.passcodeEnabled==1&&activity.savedPattern==null&&arg0==0)
		{
			if(activity.prefs.getInt("shengxiao", 2)==0)
				SoundPlayer.play(R.raw.unlock, activity);
			activity.finish();
		}
		// This branch excludes the one above, since one needs a null pattern and the other a saved
		// one.
		if(activity.savedPattern!=null&&arg0==0)
		{
			if(activity.prefs.getInt("shengxiao", 2)==0)
				SoundPlayer.play(R.raw.unlock, activity);
			Intent intent=new Intent(activity,VerifyLockPatternActivity.class);
			activity.startActivity(intent);
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {	}

	@Override
	public void onPageScrollStateChanged(int arg0) { }

}

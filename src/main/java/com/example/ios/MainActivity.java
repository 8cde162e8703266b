/*
 * Lock screen activity that reads the Setting preferences to choose fullscreen mode, the
 * wallpaper, and whether a passcode page comes before the status page. Both pages are shown in a
 * pager that opens on the status page. Swipes to page 0 are handled by PageChangeListener.
 * onResume closes the activity once OK has been set to 0 elsewhere, and the back key is swallowed.
 */
package com.example.ios;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.example.lock.BitmapLoader;
import com.example.lock.SoundPlayer;
import com.renrivia.ziplockscreen.R;
import com.viyu.lockpattern.PatternStore;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends android.support.v4.app.FragmentActivity implements BatteryListener {

	int passcodeEnabled;
	private ViewPager viewPager;
	private RelativeLayout background;
	private List pages=new ArrayList();
	String savedPattern ;
	SharedPreferences prefs;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//setting saving file
		prefs=getSharedPreferences("Setting", MODE_PRIVATE);
		//全屏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if(prefs.getInt("tongzhilan", 2)==1)
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The window feature and flags above must be set before this call, which Android requires.
		setContentView(R.layout.activity_main);
		background=(RelativeLayout) findViewById(R.id.wallBackMain);
		//saved lock pattern, null when none is set
		savedPattern=PatternStore.loadPattern(this);
		//setting the wallpaper
		int bg=prefs.getInt("bg", 1);
		int bgID=prefs.getInt("bgID", 0);
		// bg 0 uses the resource id stored in bgID, bg 1 keeps the layout's own background, and bg
		// 2 decodes an image from the stored path.
		switch (bg) {
		case 0:
			background.setBackgroundResource(bgID);
			break;
		case 1:
			break;
		case 2:
			Bitmap bitmap=BitmapLoader.decodeBitmap(prefs.getString("path", null));
			background.setBackgroundDrawable(new BitmapDrawable(bitmap));
			break;
		}
		//add passcode page
		passcodeEnabled=prefs.getInt("qiyongmima", 1);
		String savedCode=prefs.getString("NumCode", null);
		// A passcode page is added only when qiyongmima is 0 and a NumCode is saved; in every
		// other case page 0 is blank.
		if(passcodeEnabled==0)
		{
			if(savedCode!=null)
				pages.add(new PasscodeFragment());
		else
			pages.add(new BlankFragment());
		}
		else{
			pages.add(new BlankFragment());
		}
		//the pager
		viewPager=(ViewPager)findViewById(R.id.mypager);
		pages.add(new StatusFragment());
		FragmentListAdapter fragmentListAdapter=new FragmentListAdapter(getSupportFragmentManager(), pages);
		// Keeps every page's view alive while it is off screen.
		viewPager.setOffscreenPageLimit(pages.size());
		viewPager.setAdapter(fragmentListAdapter);
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		// Exactly one page is added before the status page, so page 1 is always the status page.
		viewPager.setCurrentItem(1);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key so it cannot close the lock screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) { 
            return true; 
        } 
		return super.onKeyDown(keyCode, event);
		}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		//the unlock
		if(prefs.getInt("OK", 1)==0)
		{
			if(prefs.getInt("shengxiao", 2)==0)
			SoundPlayer.play(R.raw.unlock, this);
			// For example, with OK at 0 on resume: the sound plays if shengxiao is 0, the activity
			// finishes, and OK is reset to 1 so the next launch stays locked.
			this.finish();
			prefs.edit().putInt("OK", 1).commit();
		}
	}
	@Override
	public void onBatteryChanged(int status, int p2, int p3) {
		
	}
}

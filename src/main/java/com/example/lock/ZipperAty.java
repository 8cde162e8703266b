/*
 * Lock screen activity that ScreenReceiver opens. onCreate applies the full-screen and background
 * settings from the "Setting" preferences, loads the saved pattern and attaches
 * ZipperTouchListener to the handle view. The package-visible fields (dragging, unlocked,
 * unlockFired, screen sizes, prefs, lockPattern) are state that this listener can reach through
 * the activity it is given.
 */
package com.example.lock;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.viyu.lockpattern.PatternStore;

public class ZipperAty extends Activity {
	int dragging = 0;
	int unlocked = 0;

	float touchStartX, touchStartY;
	float screenWidth, screenHeight;
	float homeLeft, homeTop;
	float cellHeight;
	float homeRight, homeBottom;
	private RelativeLayout layout;
	ImageView lockIcon;
	SoundPool soundPool;
	int dragStream;
	SharedPreferences prefs;
	String lockPattern;

	private void init() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// The screen height is split into nine cells; for example, 1920 px gives a cellHeight of
		// 213.33.
		cellHeight = screenHeight / 9.0F;
		// Up to 10 simultaneous streams on the system stream; the unlock sound is loaded once
		// here, and the pool is released in onDestroy.
		soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		soundPool.load(this, R.raw.unlock, 1);

	}

	int unlockFired = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature and the window flags are set before setContentView, because
		// requestWindowFeature must come before any content is added.
		prefs = getSharedPreferences("Setting", MODE_PRIVATE);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		int tongzhilan = prefs.getInt("tongzhilan", 2);
		// Only a tongzhilan value of 1 hides the status bar; the default 2 and the value 0 keep
		// it.
		if (tongzhilan == 1) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);// 设置全屏
		}

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zipper_layout);

		lockPattern = PatternStore.loadPattern(this);
		layout = (RelativeLayout) findViewById(R.id.relativelayout);
		// bg 0 uses bgID as a drawable resource id, bg 2 decodes the image file at path, and any
		// other value, including the default 1, keeps the layout's own background.
		int type = prefs.getInt("bg", 1);
		int typePosition = prefs.getInt("bgID", 0);

		System.out.println(type + "````````````````````````````````````");
		switch (type) {
		case 0:
			layout.setBackgroundResource(typePosition);
			break;

		case 2:
			String path = prefs.getString("path", null);

			// 根据指定的位图文件解码图片
			Bitmap bitmap = BitmapLoader.decodeBitmap(path);
 
			BitmapDrawable drawable = new BitmapDrawable(bitmap);
 
			layout.setBackgroundDrawable(drawable);

			break;
		}

		lockIcon = (ImageView) super.findViewById(R.id.unlock_barLeft);
		handle = (ImageView) super.findViewById(R.id.surface);
		handle.setOnTouchListener(new ZipperTouchListener(this));
		init();
		lockIcon.setImageResource(R.drawable.xiaoge3);
		// The random value lies in [0, 10), so values above 6 start an ad load about 40% of the
		// time.
		double i = Math.random() * 10;
		if (i > 6) {
			this.showInterstitialAd();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		soundPool.release();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.showInterstitialAd();
			// Back is consumed, so the activity stays open and only an ad load starts.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Builds and loads a fresh interstitial on every call; nothing here calls show, and
	 * ZipperAdListener receives the load events.
	 */
	public void showInterstitialAd() {

		// 插页
		interstitialAd = new InterstitialAd(this);

		// 设置广告控件Id
		interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

		// 设置广告加载监听器
		interstitialAd.setAdListener(new ZipperAdListener(this));

		// 创建广告请求
		AdRequest request = new AdRequest.Builder().build();

		// 加载广告
		interstitialAd.loadAd(request);

	}

	InterstitialAd interstitialAd;

	private ImageView handle;

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		super.onWindowFocusChanged(hasFocus);
		// Here the default is 1 and only 0 triggers the collapse, which goes through reflection on
		// the "statusbar" service with any failure only printed; it runs on every focus change,
		// whether focus was gained or lost.
		int tongzhilan = prefs.getInt("tongzhilan", 1);
		// 收起状态栏
		if (tongzhilan == 0) {
			try {
				Object statusBarManager = getSystemService("statusbar");
				Class.forName("android.app.StatusBarManager").getMethod("collapse")
						.invoke(statusBarManager);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

}

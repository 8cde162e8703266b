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

/**
 * Zipper-style lock screen. Its background and full-screen mode come from the "Setting"
 * preferences.
 */
public class ZipperAty extends Activity {
	int pending_Swipes = 0;
	int Safty = 0;

	float startX, startY;
	float areaW, areaH;
	float areaX, areaY;
	float max_Permit;
	float start, end;
	private RelativeLayout layout;
	ImageView unlock_barL;
	SoundPool players;
	SharedPreferences pref;
	String pattern;

	private void init() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		areaW = dm.widthPixels;
		areaH = dm.heightPixels;
		// One ninth of the screen height, for example 1920 / 9 ≈ 213.3 px.
		max_Permit = areaH / 9.0F;
		players = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		players.load(this, R.raw.unlock, 1);

	}

	int count = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		pref = getSharedPreferences("Setting", MODE_PRIVATE);
		// Window features and flags are set before super.onCreate and setContentView, which must
		// happen before content is attached.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		int tongzhilan = pref.getInt("tongzhilan", 2);
		// A value of 1 hides the status bar. The missing-key default of 2 keeps it visible.
		if (tongzhilan == 1) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);// 设置全屏
		}

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zipper_layout);

		pattern = PatternStore.loadPattern(this);
		layout = (RelativeLayout) findViewById(R.id.relativelayout);
		int type = pref.getInt("bg", 1);
		int typePosition = pref.getInt("bgID", 0);

		System.out.println(type + "````````````````````````````````````");
		// Type 0 takes a drawable id from "bgID" and type 2 takes a file path. Any other value,
		// including the default 1, keeps the layout background.
		switch (type) {
		case 0:
			layout.setBackgroundResource(typePosition);
			break;

		case 2:
			String path = pref.getString("path", null);

			// 根据指定的位图文件解码图片
			Bitmap bitmap = BitmapLoader.decodeBitmap(path);
 
			BitmapDrawable drawable = new BitmapDrawable(bitmap);
 
			layout.setBackgroundDrawable(drawable);

			break;
		}

		unlock_barL = (ImageView) super.findViewById(R.id.unlock_barLeft);
		iv = (ImageView) super.findViewById(R.id.surface);
		iv.setOnTouchListener(new ZipperTouchListener(this));
		init();
		unlock_barL.setImageResource(R.drawable.xiaoge3);
		// The value lies in [0, 10), so the ad is requested on about 40% of launches.
		double i = Math.random() * 10;
		if (i > 6) {
			this.showInterstitialAd();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed, so this screen cannot be left with the back key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.showInterstitialAd();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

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

	private ImageView iv;

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		super.onWindowFocusChanged(hasFocus);
		int tongzhilan = pref.getInt("tongzhilan", 1);
		// 收起状态栏
		if (tongzhilan == 0) {
			// Collapses the status bar through reflection. Any failure is only logged and focus
			// handling continues.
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

/*
 * Settings screen for the lock screen. Each checkbox stores a flag in the "Setting" preferences, 0
 * when checked and 1 when unchecked, and the lock screen box also starts or stops ZyScreenService;
 * onResume reads those flags back into the boxes. The password box opens a dialog to create a
 * numeric code or a pattern when neither exists. Banner, interstitial and XTAD ads are set up in
 * onCreate, and after each toggle the second interstitial is shown and then reloaded.
 */
package com.example.lock;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.renrivia.ziplockscreen.SetPin;
import com.viyu.lockpattern.PatternStore;
import com.xt.ads.XTAD;

public class Setup2 extends Activity implements DialogInterface.OnClickListener, View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	private CheckBox lockscreensCB;
	private LinearLayout lockscreensLL;
	private CheckBox notificationbarCB;
	private CheckBox soundCB;
	private LinearLayout ll06;

	public ImageView adImage1;
	public ImageView adImage2;
	public ImageView adImage3;
	public ImageView adImage4;
	public ImageView adImage5;
	public ImageView adImage6;

	public ImageView adImage7;
	public ImageView adImage8;
	public ImageView adImage9;

	// 插页
	InterstitialAd interstitialAd;
	private InterstitialAd interstitialAd_Second;
	/**
	 * One intent for ZyScreenService, reused by every start and stop call so that all of them
	 * target the same service.
	 */
	Intent serviceIntent;

	String adUrl1 = "http://ads.example/api/a.php?cid=001002";

	String adUrl2 = "http://ads.example/api/a.php?cid=001001";

	String adUrl3 = "http://ads.example/api/a.php?cid=002002";

	XTAD xtAd;
	private Spinner yangshi;
	SharedPreferences prefs;
	private LinearLayout lockscreen;

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

	/**
	 * The apply button does the same work as applySettings: it sets the service state from
	 * lockscreensCB and tongzhilan from notificationbarCB, then shows a toast.
	 */
	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		// apply the current settings
		case R.id.apply:
			if (lockscreensCB.isChecked()) {
				startService(serviceIntent);
			} else {
				stopService(serviceIntent);
			}
			if (notificationbarCB.isChecked()) {
				prefs.edit().putInt("tongzhilan", 0).commit();
			} else {
				prefs.edit().putInt("tongzhilan", 1).commit();
			}

			Toast.makeText(getApplicationContext(),
					getResources().getString(R.string.change), Toast.LENGTH_LONG).show();
			break;
		case R.id.mima:

			startActivity(new Intent(Setup2.this, SetPin.class));
			break;
		case R.id.ll6:
			startActivity(new Intent(Setup2.this, ShowPhotoActivity.class));
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton compound, boolean isChecked) {
		// Both stored secrets are read before applySettings, which runs on every checkbox change,
		// so each change restarts or stops the service and shows the change toast.
		String jiami = prefs.getString("NumCode", null);
		String jiamihuan = PatternStore.loadPattern(Setup2.this);
		applySettings();
		switch (compound.getId()) {
		case R.id.checkBox2:
			// The dialog appears only when the box is being checked and neither a NumCode nor a
			// pattern is stored; it cannot be dismissed without choosing one of its two buttons.
			if (jiami == null && jiamihuan == null) {
				if (compound.isChecked()) {

					new AlertDialog.Builder(Setup2.this)
							.setTitle(
									getResources().getString(
											R.string.pwd_setprompt))
							.setPositiveButton(
									getResources().getString(
											R.string.pwd_makenum),
									new OpenCodeNumListener(Setup2.this))
							.setNegativeButton(
									getResources().getString(
											R.string.pwd_makehuan),
									new OpenDemoListener(Setup2.this))
							.setCancelable(false).show();

				}

			}
			break;

		case R.id.checkBox1:
			if (compound.isChecked()) {
				prefs.edit().putInt("suoping", 0).commit();
				startService(serviceIntent);
			} else {
				prefs.edit().putInt("suoping", 1).commit();
				stopService(serviceIntent);
			}
			// Shows the second interstitial if it has finished loading, then starts a fresh one so
			// that a later toggle has an ad to show.
			showInterstitialAd();
			loadSecondInterstitialAd();
			break;

		case R.id.checkBox3:
			if (compound.isChecked()) {
				prefs.edit().putInt("tongzhilan", 0).commit();
			} else {
				prefs.edit().putInt("tongzhilan", 1).commit();
			}
			showInterstitialAd();
			loadSecondInterstitialAd();
			break;

		case R.id.checkBox4:
			if (compound.isChecked()) {
				prefs.edit().putInt("shengxiao", 0).commit();
			} else {
				prefs.edit().putInt("shengxiao", 1).commit();
			}
			showInterstitialAd();
			loadSecondInterstitialAd();

			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setup2);
		// The preferences must exist before any checkbox listener runs, since onCheckedChanged
		// reads and writes them.
		prefs = getSharedPreferences("Setting", Context.MODE_PRIVATE);

		lockscreensLL = (LinearLayout) findViewById(R.id.lockscreensLL);
		lockscreen = (LinearLayout) findViewById(R.id.mima);
		notificationbarCB = (CheckBox) findViewById(R.id.checkBox3);
		serviceIntent = new Intent(Setup2.this, ZyScreenService.class);
		serviceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		lockscreensCB = (CheckBox) findViewById(R.id.checkBox1);
		soundCB = (CheckBox) findViewById(R.id.checkBox4);

		lockscreensCB.setOnCheckedChangeListener(this);
		soundCB.setOnCheckedChangeListener(this);
		notificationbarCB.setOnCheckedChangeListener(this);
		((CheckBox) findViewById(R.id.checkBox2)).setOnCheckedChangeListener(this);
		lockscreen.setOnClickListener(this);
		ll06 = (LinearLayout) findViewById(R.id.ll6);
		ll06.setOnClickListener(this);
		// setOnClickListener makes a view clickable, so this later call is what leaves ll6
		// unclickable while its listener stays registered.
		ll06.setClickable(false);
		yangshi = (Spinner) findViewById(R.id.spinner1);
		// yangshi defaults to 2 when unset; an INVISIBLE spinner still keeps its space in the
		// layout.
		yangshi.setSelection(prefs.getInt("yangshi", 2));

		yangshi.setOnItemSelectedListener(new SpinnerSelectionListener(this));
		yangshi.setVisibility(View.INVISIBLE);

		adImage1 = (ImageView) findViewById(R.id.adImage1);
		adImage2 = (ImageView) findViewById(R.id.adImage2);
		adImage3 = (ImageView) findViewById(R.id.adImage3);
		adImage4 = (ImageView) findViewById(R.id.adImage4);
		adImage5 = (ImageView) findViewById(R.id.adImage5);
		adImage6 = (ImageView) findViewById(R.id.adImage6);
		adImage9 = (ImageView) findViewById(R.id.adImage9);
		adImage7 = (ImageView) findViewById(R.id.adImage7);
		adImage8 = (ImageView) findViewById(R.id.adImage8);

		xtAd = new XTAD(this, adUrl1, adUrl2, adUrl3);
		xtAd.getRootView(this, adImage1, adImage2, adImage3, adImage4);
		xtAd.addJFQ();

		// This must run before the setChecked calls below, which can fire onCheckedChanged; that
		// calls showInterstitialAd, which would otherwise find interstitialAd_Second null.
		this.loadSecondInterstitialAd();

		this.loadBannerAd();

		this.loadInterstitialAd();

		adImage9.setOnClickListener(new Setup2ClickListener(this));
		// Each creation switches the lock screen and sound boxes on, stores suoping 0 and
		// shengxiao 0 and starts the service, whatever was saved before; setChecked fires the
		// listener only when the state actually changes.
		lockscreensCB.setChecked(true);
		soundCB.setChecked(true);
		prefs.edit().putInt("suoping", 0).commit();
		startService(serviceIntent);
		prefs.edit().putInt("shengxiao", 0).commit();

	}

	private AdView bannerAd;

	private RelativeLayout bannerContainer;

	private void loadBannerAd() {

		// 创建广告控件
		bannerAd = new AdView(this);

		// 设置广告ID
		bannerAd.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

		// 设置广告正常尺寸(320 * 50)
		bannerAd.setAdSize(AdSize.BANNER);

		// 广告控件的一个容器
		bannerContainer = new RelativeLayout(this);

		// 设置广告容器布局参数
		RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		// The banner spans the full width at its own height and sits at the bottom of a
		// full-screen container laid over the existing content.
		RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
				RelativeLayout.TRUE);

		// 把广告视图添加到布局容器中(位于底部)
		bannerContainer.addView(bannerAd, bannerParams);

		// 把布局容器添加到界面顶层
		this.addContentView(bannerContainer, containerParams);

		// 创建广告请求
		AdRequest request = new AdRequest.Builder().build();

		// 加载广告
		bannerAd.loadAd(request);

		bannerContainer.setVisibility(View.VISIBLE);
	}

	/**
	 * Only this first interstitial carries a listener, Setup2AdListener, which receives its load
	 * events; the second one is only polled with isLoaded.
	 */
	public void loadInterstitialAd() {
		interstitialAd = new InterstitialAd(this);

		// 设置广告控件Id
		interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

		// 设置广告加载监听器
		interstitialAd.setAdListener(new Setup2AdListener(this));

		// 创建广告请求
		AdRequest request = new AdRequest.Builder().build();

		// 加载广告
		interstitialAd.loadAd(request);
	}

	public void loadSecondInterstitialAd() {
		interstitialAd_Second = new InterstitialAd(this);

		// 设置广告控件Id
		interstitialAd_Second.setAdUnitId("YOUR_SECOND_INTERSTITIAL_AD_UNIT_ID");

		// 创建广告请求
		AdRequest request = new AdRequest.Builder().build();

		// 加载广告
		interstitialAd_Second.loadAd(request);
	}

	/**
	 * Only the second interstitial is shown here, and nothing happens if it has not loaded yet.
	 */
	public void showInterstitialAd() {
		if (interstitialAd_Second.isLoaded()) {
			interstitialAd_Second.show();
		}
	}

	private MediaPlayer mp = null;

	/**
	 * Called from onCheckedChanged for every box, not only for checkBox1 and checkBox3.
	 */
	public void applySettings() {
		if (lockscreensCB.isChecked()) {
			startService(serviceIntent);
		} else {
			stopService(serviceIntent);
		}
		if (notificationbarCB.isChecked()) {
			prefs.edit().putInt("tongzhilan", 0).commit();
		} else {
			prefs.edit().putInt("tongzhilan", 1).commit();
		}
		Toast.makeText(getApplicationContext(),
				getResources().getString(R.string.change), Toast.LENGTH_LONG).show();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is handled here and never reaches super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			xtAd.showMore(true);
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with StatsAgent.onResume at the end of onResume.
		com.analytics.agent.StatsAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The default 2 matches neither branch, so a flag that was never written leaves its
		// checkbox as onCreate or the layout set it.
		int shengxiao = prefs.getInt("shengxiao", 2);
		int suoping = prefs.getInt("suoping", 2);
		int tongzhilan = prefs.getInt("tongzhilan", 2);

		if (suoping == 0) {
			// These setChecked calls can fire onCheckedChanged, which writes the same flag back
			// and may show an interstitial.
			lockscreensCB.setChecked(true);
		} else if (suoping == 1) {
			lockscreensCB.setChecked(false);
		}

		if (shengxiao == 0) {
			soundCB.setChecked(true);
		} else if (shengxiao == 1) {
			soundCB.setChecked(false);
		}
		if (tongzhilan == 0) {
			notificationbarCB.setChecked(true);
		} else if (tongzhilan == 1) {
			notificationbarCB.setChecked(false);
		}

		com.analytics.agent.StatsAgent.onResume(this);
	}

}

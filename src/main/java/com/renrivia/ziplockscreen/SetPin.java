/*
 * Lets the user turn a numeric code lock or a pattern lock on or off with two checkboxes, and adds
 * a banner ad at the bottom of the screen. Saved state comes from NumCode in the "Setting"
 * preferences and from PatternStore.loadPattern. onResume sets each box to match that state
 * whenever the screen returns, for example after CodeNum or SetLockPatternActivity closes. Because
 * setChecked fires the listener when the state changes, these changes run the same code as the
 * user's taps.
 */
package com.renrivia.ziplockscreen;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.analytics.agent.StatsAgent;
import com.example.lock.CodeNum;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.viyu.lockpattern.PatternStore;
import com.viyu.lockpattern.SetLockPatternActivity;

public class SetPin extends Activity implements CheckBox.OnCheckedChangeListener {
	/**
	 * Opened in onCreate before the listeners are registered, so onCheckedChanged and onResume can
	 * always read it.
	 */
	SharedPreferences pre;
	/**
	 * Cached values that are reloaded before each use, so they match storage only at the moment of
	 * that read.
	 */
	String numcode;
	String pattern;
	private CheckBox numCodeBox;
	private CheckBox patternBox;
	private Button closeButton;
	private AdView adView;
	private RelativeLayout adLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_pin);
		closeButton=(Button)findViewById(R.id.pz_qx);
		closeButton.setOnClickListener(new FinishClickListener(this));
		pre = getSharedPreferences("Setting", MODE_PRIVATE);
		numCodeBox = (CheckBox) findViewById(R.id.checkBox1);
		patternBox = (CheckBox) findViewById(R.id.checkBox2);
		numCodeBox.setOnCheckedChangeListener(this);
		patternBox.setOnCheckedChangeListener(this);
		numcode = pre.getString("NumCode", null);
		pattern = PatternStore.loadPattern(this);
		loadAd();
	}
	/**
	 * Builds the banner in code and wraps it in its own RelativeLayout, which is added over the
	 * activity_set_pin layout.
	 */
	private void loadAd(){
		// 在 Activity 內動態建立 adView
		 adView = new AdView(this);
		 // 將 adView 設定放至於您的 admob account. 		 		 
		 adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		 adView.setAdSize(AdSize.BANNER);		 		 
		 // 與 AdView root container. 
         adLayout = new RelativeLayout(this);

        
 		// The wrapper fills the window, so the ALIGN_PARENT_BOTTOM rule on the banner keeps it at
 		// the bottom of the screen.
 		RelativeLayout.LayoutParams adParams =
 		        new RelativeLayout.LayoutParams( LayoutParams.MATCH_PARENT,
 		                                         LayoutParams.MATCH_PARENT);
 		
 		
 		RelativeLayout.LayoutParams adShowParams =
		        new RelativeLayout.LayoutParams( LayoutParams.MATCH_PARENT,
		                                         LayoutParams.WRAP_CONTENT);
 		adShowParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
 		
 		
 		

 		// 將 adView 與 layout 結合. 
 		adLayout.addView(adView,adShowParams);
 		this.addContentView(adLayout, adParams);
 		
 		AdRequest adRequest = new AdRequest.Builder().build();
 		adView.loadAd(adRequest);
 		adLayout.setVisibility(View.VISIBLE);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.set_pin, menu);
		return true;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Reloaded here because a setup screen may have saved a value since the last read.
		numcode = pre.getString("NumCode", null);
		pattern = PatternStore.loadPattern(this);
		int id = buttonView.getId();
		switch (id) {
		case R.id.checkBox1:
			// A checked box with a code already saved does nothing here; only a missing code opens
			// CodeNum.
			if (buttonView.isChecked() == true && numcode == null) {
				Intent intent = new Intent(SetPin.this, CodeNum.class);
				startActivity(intent);
				// If the pattern box was checked, this call fires its listener, which clears the
				// stored pattern, so only one lock stays on.
				patternBox.setChecked(false);
			} else if (buttonView.isChecked() == false) {
				// Each edit is committed on its own, so both values are written before the next
				// line runs.
				pre.edit().putInt("qiyongmima", 1).commit();
				pre.edit().putString("NumCode", null).commit();
			}
			break;

		case R.id.checkBox2:
			// Mirrors the numeric case: a missing pattern opens the pattern setup screen and
			// clears the other box.
			if (buttonView.isChecked() == true && pattern == null) {
				Intent intent = new Intent(SetPin.this, SetLockPatternActivity.class);
				startActivity(intent);
				numCodeBox.setChecked(false);
			} else if (buttonView.isChecked() == false) {
				pre.edit().putInt("qiyongmima", 1).commit();
				getSharedPreferences("PreferencesLockPattern", MODE_PRIVATE).edit().putString("KeyLockPattern", null).commit();
			}
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		numcode = pre.getString("NumCode", null);
		pattern = PatternStore.loadPattern(this);
		// If NumCode is null while the box is checked, unchecking it runs the unchecked branch,
		// which writes qiyongmima 1 and NumCode null again.
		if (numcode == null) {
			numCodeBox.setChecked(false);
		} else {
			numCodeBox.setChecked(true);
		}
		if (pattern == null) {
			patternBox.setChecked(false);
		} else {
			patternBox.setChecked(true);
		}
		// Paired with StatsAgent.onPause in onPause, so each resume gets a matching pause call.
		StatsAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatsAgent.onPause(this);

	}
}

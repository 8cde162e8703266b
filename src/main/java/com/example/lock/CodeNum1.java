/*
 * Shows the same numeric keypad as CodeNum, wired to CodeNum1Watcher and
 * CodeNum1BackspaceListener, and also reads a "code1" string extra from the launching intent. It
 * sets its title from a string resource. An interstitial ad is created and starts loading at the
 * end of onCreate, and onDestroy shows it only if loading has finished by then. The call order
 * matters: showAd dereferences interstitialAd, which only loadAd assigns.
 */
package com.example.lock;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class CodeNum1 extends Activity implements View.OnClickListener {

	private ImageButton zeroButton;
	private ImageButton oneButton;
	private ImageButton twoButton;
	private ImageButton threeButton;
	private ImageButton fourButton;
	private ImageButton fiveButton;
	private ImageButton sixButton;
	private ImageButton sevenButton;
	private ImageButton eightButton;
	private ImageButton nineButton;
	EditText inputField;
	String code1;
	TextView title;
	private TextView backspaceView;
	private InterstitialAd interstitialAd;
	String code;
	
	/**
	 * Each call replaces any earlier interstitial with a new one and starts an asynchronous load.
	 * The ad is not ready when this method returns.
	 */
	public void loadAd() {
		// Create an ad.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");

		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder()
				.build();

		// Begin loading your interstitial.
		interstitialAd.loadAd(adRequest);
	}
	/**
	 * Shows the ad only once its asynchronous load has completed. If the activity is destroyed
	 * before that, nothing is shown and no error is raised.
	 */
	public void showAd(){
		
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	/**
	 * Uses the same id-to-digit mapping as the other keypad activities. Clicks from unknown views
	 * do nothing.
	 */
	@Override
	public void onClick(View v) {
		// then determine which button has been clicked
		switch (v.getId()) {
		case R.id.oneButton1:
			inputField.append("1");
			
			break;
		case R.id.twoButton1:
			inputField.append("2");
			break;
		case R.id.threeButton1:
			inputField.append("3");
			break;
		case R.id.fourButton1:
			inputField.append("4");
			break;
		case R.id.fiveButton1:
			inputField.append("5");
			break;
		case R.id.sixButton1:
			inputField.append("6");
			break;
		case R.id.sevenButton1:
			inputField.append("7");
			break;
		case R.id.eightButton1:
			inputField.append("8");
			break;
		case R.id.nineButton1:
			inputField.append("9");
			break;
		case R.id.zeroButton1:
			inputField.append("0");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.numberpad);
		title = (TextView) findViewById(R.id.textView1);
		zeroButton = (ImageButton) findViewById(R.id.zeroButton1);
		oneButton = (ImageButton) findViewById(R.id.oneButton1);
		twoButton = (ImageButton) findViewById(R.id.twoButton1);

		threeButton = (ImageButton) findViewById(R.id.threeButton1);

		fourButton = (ImageButton) findViewById(R.id.fourButton1);

		fiveButton = (ImageButton) findViewById(R.id.fiveButton1);

		sixButton = (ImageButton) findViewById(R.id.sixButton1);

		sevenButton = (ImageButton) findViewById(R.id.sevenButton1);

		eightButton = (ImageButton) findViewById(R.id.eightButton1);

		nineButton = (ImageButton) findViewById(R.id.nineButton1);

		zeroButton.setOnClickListener(this);
		oneButton.setOnClickListener(this);
		twoButton.setOnClickListener(this);
		threeButton.setOnClickListener(this);
		fourButton.setOnClickListener(this);
		fiveButton.setOnClickListener(this);
		sixButton.setOnClickListener(this);
		sevenButton.setOnClickListener(this);
		eightButton.setOnClickListener(this);
		nineButton.setOnClickListener(this);
		inputField = (EditText) findViewById(R.id.editText1);
		// code1 is null when the starting intent has no "code1" extra.
		code1 = this.getIntent().getStringExtra("code1");
		// The title comes from a resource here, while CodeNum2 sets a literal string.
		title.setText(getResources().getString(R.string.title_code_number));

		inputField.addTextChangedListener(new CodeNum1Watcher(this));
		
		backspaceView = (TextView) findViewById(R.id.textViewSubmit1);
		backspaceView.setOnClickListener( new CodeNum1BackspaceListener(this));
		// Loading starts last, after every view and listener is in place. The ad therefore has the
		// activity's whole lifetime to finish loading before onDestroy checks it.
		loadAd();
	}
	@Override
	public void onDestroy(){
		// This is the only caller of showAd in this class, so the ad can appear only while the
		// activity is being destroyed.
		showAd();
		super.onDestroy();
		
	}
	
}

/*
 * Shows a numeric keypad screen in which ten digit ImageButtons share one click handler that
 * appends the pressed digit to an EditText. Text changes in that field go to a CodeNumWatcher, and
 * taps on a separate TextView go to a CodeNumBackspaceListener; both receive this activity. The
 * input field is package-visible, so those helpers can reach it through the activity. All wiring
 * happens once in onCreate, after the numberpad layout is inflated.
 */
package com.example.lock;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

public class CodeNum extends Activity implements View.OnClickListener {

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
	private TextView titleView;
	private TextView backspaceView;

	/**
	 * Every digit button uses this one listener, so the view id decides the digit. A click from
	 * any other view falls to default and leaves the text unchanged. append always adds at the end
	 * of the text, wherever the cursor is.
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
		titleView = (TextView) findViewById(R.id.textView1);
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

		// findViewById returns null when the layout lacks an id, so a missing button would make
		// these calls throw NullPointerException.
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

		// The watcher is attached after the buttons are wired, and every append made by onClick
		// reaches it as a text change.
		inputField.addTextChangedListener(new CodeNumWatcher(this));
		
		// A plain TextView can take the backspace listener, because setOnClickListener also makes
		// the view clickable.
		backspaceView = (TextView) findViewById(R.id.textViewSubmit1);
		backspaceView.setOnClickListener( new CodeNumBackspaceListener(this));

	}
}

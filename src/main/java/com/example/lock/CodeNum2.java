/*
 * Shows the numeric keypad with a fixed "Enter your passWord" title and opens the private
 * "Setting" preferences for use by its text watcher. As in the other keypad screens, each digit
 * button appends its digit to the input field through a shared onClick. The field is handled by a
 * CodeNum2Watcher, and a TextView is handled by a CodeNum2BackspaceListener; both receive this
 * activity and can read its package-visible fields. onCreate must assign prefs before the watcher
 * is attached.
 */
package com.example.lock;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

public class CodeNum2 extends Activity implements View.OnClickListener {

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
	String code;
	String localCode;
	TextView title;
	private TextView backspaceView;
	SharedPreferences prefs;

	/**
	 * The clicked view's id selects the single digit to append. Any other id hits default and
	 * changes nothing.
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
		// Unlike CodeNum and CodeNum1, the input field is looked up first. It must exist before
		// the watcher is attached further down.
		inputField = (EditText) findViewById(R.id.editText1);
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

		// The activity itself is the listener for all ten buttons, so onClick must tell the
		// buttons apart by view id.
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

		// The title is a hard-coded literal, not a string resource, so it is not localized.
		title.setText("Enter your passWord");

		// DropAty and KissAty read the same "Setting" file.
		prefs = getSharedPreferences("Setting", MODE_PRIVATE);

		// prefs is assigned before the watcher is attached, so it is non-null on the first text
		// change.
		inputField.addTextChangedListener(new CodeNum2Watcher(this));
		// setOnClickListener makes this TextView clickable, so taps on it reach the backspace
		// listener.
		backspaceView = (TextView) findViewById(R.id.textViewSubmit1);
		backspaceView.setOnClickListener( new CodeNum2BackspaceListener(this));

	}

}

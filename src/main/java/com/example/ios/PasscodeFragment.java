/*
 * Numeric keypad page. Ten image buttons append their digit to the passcode field, and a text view
 * acts as backspace. A text watcher checks the field against the saved NumCode once it holds four
 * characters. The fields are package-visible so the watcher and the backspace listener can read
 * and change them directly.
 */
package com.example.ios;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.renrivia.ziplockscreen.R;

public class PasscodeFragment extends Fragment implements View.OnClickListener{
	
	/**
	 * Digit buttons are kept only so listeners can be attached; onClick dispatches on the view id.
	 */
	private ImageButton buttonZero;
	private ImageButton buttonOne;
	private ImageButton buttonTwo;
	private ImageButton buttonThree;
	private ImageButton buttonFour;
	private ImageButton buttonFive;
	private ImageButton buttonSix;
	private ImageButton buttonSeven;
	private ImageButton buttonEight;
	private ImageButton buttonNine;
	/**
	 * Shows the prompt, and the watcher changes it after a wrong code.
	 */
	TextView hintText;
	EditText passcodeInput;
	String savedCode;
	/**
	 * The watcher sets this to the four characters just typed.
	 */
	String enteredCode;
	SharedPreferences prefs;
	private TextView backspaceButton;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view=inflater.inflate(R.layout.passcode, container, false);
		hintText=(TextView) view.findViewById(R.id.passCodeHint);
		buttonZero=(ImageButton) view.findViewById(R.id.passcodeButton0);
		buttonOne=(ImageButton) view.findViewById(R.id.passcodeButton1);
		buttonTwo=(ImageButton) view.findViewById(R.id.passcodeButton2);
		buttonThree=(ImageButton) view.findViewById(R.id.passcodeButton3);
		buttonFour=(ImageButton) view.findViewById(R.id.passcodeButton4);
		buttonFive=(ImageButton) view.findViewById(R.id.passcodeButton5);
		buttonSix=(ImageButton) view.findViewById(R.id.passcodeButton6);
		buttonSeven=(ImageButton) view.findViewById(R.id.passcodeButton7);
		buttonEight=(ImageButton) view.findViewById(R.id.passcodeButton8);
		buttonNine=(ImageButton) view.findViewById(R.id.passcodeButton9);
		buttonZero.setOnClickListener(this);
		buttonOne.setOnClickListener(this);
		buttonTwo.setOnClickListener(this);
		buttonThree.setOnClickListener(this);
		buttonFour.setOnClickListener(this);
		buttonFive.setOnClickListener(this);
		buttonSix.setOnClickListener(this);
		buttonSeven.setOnClickListener(this);
		buttonEight.setOnClickListener(this);
		buttonNine.setOnClickListener(this);
		passcodeInput=(EditText) view.findViewById(R.id.passcodeField);
		// Forces white text, whatever the layout specifies.
		passcodeInput.setTextColor(getResources().getColor(android.R.color.white));
		hintText.setText("Enter your passWord");
		// The same preferences file that MainActivity reads, so the NumCode it checks is the one
		// the watcher compares against.
		prefs=getActivity().getSharedPreferences("Setting", Context.MODE_PRIVATE);
		// The watcher reads prefs, so prefs must be assigned before the field can reach four
		// characters.
		passcodeInput.addTextChangedListener(new PasscodeTextWatcher(this));
		backspaceButton=(TextView) view.findViewById(R.id.textView1);
		backspaceButton.setOnClickListener(new BackspaceListener(this));
		return view;
	}
	
	// Listener for Numbers Button	
	@Override
	public void onClick(View v) {
		// Each append fires the watcher, and the fourth digit triggers the check; for example, 1,
		// 2, 3, 4 compares "1234" with NumCode.
		switch (v.getId()) {
		case R.id.passcodeButton0:
			passcodeInput.append("0");
			break;
		case R.id.passcodeButton1:
			passcodeInput.append("1");
			break;
		case R.id.passcodeButton2:
			passcodeInput.append("2");
			break;
		case R.id.passcodeButton3:
			passcodeInput.append("3");
			break;
		case R.id.passcodeButton4:
			passcodeInput.append("4");
			break;
		case R.id.passcodeButton5:
			passcodeInput.append("5");
			break;
		case R.id.passcodeButton6:
			passcodeInput.append("6");
			break;
		case R.id.passcodeButton7:
			passcodeInput.append("7");
			break;
		case R.id.passcodeButton8:
			passcodeInput.append("8");
			break;
		case R.id.passcodeButton9:
			passcodeInput.append("9");
			break;
		// Any other view id is ignored.
		default:
			break;
		}
		
	}
	
}

package com.viyu.lockpattern;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the lock-pattern library's "set a pattern" screen. A 3x3 grid of numbered dots:
 * the dots tapped in order make the pattern, each dot once; OK saves a non-empty pattern and
 * closes.
 */
public class SetLockPatternActivity extends Activity implements View.OnClickListener {
	final StringBuilder pattern = new StringBuilder();
	final Button[] dots = new Button[9];
	TextView prompt;
	private Button confirm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		prompt = new TextView(this);
		prompt.setText("Tap the dots in order, then OK");
		root.addView(prompt);
		for (int row = 0; row < 3; row++) {
			LinearLayout line = new LinearLayout(this);
			for (int col = 0; col < 3; col++) {
				Button dot = new Button(this);
				dot.setText(String.valueOf(row * 3 + col + 1));
				dot.setOnClickListener(this);
				dots[row * 3 + col] = dot;
				line.addView(dot);
			}
			root.addView(line);
		}
		confirm = new Button(this);
		confirm.setText("OK");
		confirm.setOnClickListener(this);
		root.addView(confirm);
		setContentView(root);
	}

	@Override
	public void onClick(View view) {
		if (view == confirm) {
			onPatternEntered(pattern.toString());
		} else {
			view.setEnabled(false);
			pattern.append(((Button) view).getText());
			prompt.setText(pattern);
		}
	}

	protected void onPatternEntered(String entered) {
		if (entered.length() > 0) {
			PatternStore.savePattern(this, entered);
			finish();
		}
	}

	/** Clears the entry and shows the message. */
	void clear(String message) {
		pattern.setLength(0);
		for (Button dot : dots) {
			dot.setEnabled(true);
		}
		prompt.setText(message);
	}
}

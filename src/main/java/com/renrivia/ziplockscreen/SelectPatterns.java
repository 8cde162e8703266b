package com.renrivia.ziplockscreen;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

/**
 * Shows the pattern selection layout and its options menu; it holds no other logic.
 */
public class SelectPatterns extends Activity {

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_patterns);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.select_patterns, menu);
		return true;
	}

}

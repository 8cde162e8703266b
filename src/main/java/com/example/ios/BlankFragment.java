/*
 * A page that shows the inflated blank layout and does nothing else. MainActivity uses it as page
 * 0 when no passcode page is added, and its click handler is empty.
 */
package com.example.ios;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrivia.ziplockscreen.R;

public class BlankFragment extends Fragment implements View.OnClickListener{
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.blank, container, false);
		return view;
		}
	@Override
	public void onClick(View v) {
	}
}

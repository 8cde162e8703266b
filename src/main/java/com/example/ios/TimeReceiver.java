/*
 * Rewrites the fragment's time and date views whenever the custom update action arrives, using the
 * same HH:mm:ss and weekday month/day formats as the first display in StatusFragment. Other
 * actions are ignored.
 */
package com.example.ios;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * receiver for update
 */
class TimeReceiver extends BroadcastReceiver{
	final StatusFragment fragment;
	TimeReceiver(StatusFragment statusFragment)
	{
		fragment=statusFragment;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		//update
		if(intent.getAction().equals(fragment.timeUpdateAction))
		{
			SimpleDateFormat timeFormat=new SimpleDateFormat("HH:mm:ss");
			SimpleDateFormat dateFormat=new SimpleDateFormat("EE MM/dd");
			fragment.timeView.setText(timeFormat.format(new Date(System.currentTimeMillis())));
			fragment.dateView.setText(dateFormat.format(new Date(System.currentTimeMillis())));
		}
	}
}

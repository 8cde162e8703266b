/*
 * Drives BatteryIconAnimator through the fragment's shared flag and indexes. Message 300 posts the
 * animator only while the flag is false, and 200 clears the flag so the animator's next run stops
 * posting itself.
 */
package com.example.ios;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * handler for animator 
 */
class StatusHandler extends Handler{
	StatusFragment fragment;
	public StatusHandler(StatusFragment statusFragment)
	{
		fragment=statusFragment;
	}	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what)
		{
	//start animating
	case 100:
		fragment.handler.sendEmptyMessage(300);
		break;
	//stop animating
	case 200:
		fragment.animating=false;
		fragment.batteryIcon.setVisibility(View.GONE);
		fragment.chargingText.setVisibility(View.GONE);
		// Resetting to 0 means the next start jumps straight to the level frame.
		fragment.iconIndex=0;
		fragment.currentIconIndex=0;
		break;
	//show the icon and start animating if not running yet
	case 300:
		if(!fragment.animating)
		{
			fragment.animating=true;
			fragment.batteryIcon.setVisibility(View.VISIBLE);
			fragment.chargingText.setVisibility(View.VISIBLE);
			fragment.handler.post(fragment.animationRunnable);
		}
	}
	}
}

/*
 * Background loop that sleeps one second and then broadcasts the fragment's update action, so
 * TimeReceiver changes the views on the main thread. The loop ends when the thread is interrupted.
 */
package com.example.ios;

import android.content.Intent;

/**
 * Ticker for time
 */
class TimeTicker extends Thread{
	final StatusFragment fragment;
	TimeTicker(StatusFragment statusFragment)
	{
		fragment=statusFragment;
	}
	@Override
	public void run() {
		//update every second by SendBroadcast
		while(true)
		{
			try{
				sleep(1000);
				Intent intent=new Intent();
				intent.setAction(fragment.timeUpdateAction);
				fragment.context.sendBroadcast(intent);
			}catch(InterruptedException e)
			{
				//interrupted when the fragment is destroyed
				return;
			}
		}
	}
}

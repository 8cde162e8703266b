/*
 * Keeps one shared monitor that registers a battery-changed receiver and holds the latest status,
 * level and scale. The receiver writes these and then forwards them to the single listener. A flag
 * guards register and unregister, so repeated calls do nothing. The context passed on the first
 * getInstance call is the one kept afterwards.
 */
package com.example.ios;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class BatteryMonitor {
	private Context context;
	/**
	 * -1 means no broadcast has been received yet.
	 */
	int status=-1;
	 int level=-1;
	 int scale=-1;
	private static BatteryMonitor instance;
	BatteryListener listener;
	private boolean registered=false;
	private BroadcastReceiver receiver=new BatteryReceiver(BatteryMonitor.this);
	
	public BatteryMonitor(Context context) {
		super();
		this.context = context;
	}
	public static synchronized BatteryMonitor getInstance(Context context)
	{
		if(instance==null)
			instance=new BatteryMonitor(context);
		return instance;
	}
	public void register()
	{
		if(!registered)
		{
			IntentFilter intentFilter=new IntentFilter();
			intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
			context.registerReceiver(receiver, intentFilter);
			registered=true;
		}
	}
	public void setListener(BatteryListener listener) {
		this.listener=listener;
	}
	public void unregister()
	{
		if(registered)
		{
			context.unregisterReceiver(receiver);
			registered=false;
		}
	}

}

/*
 * Copies status, level and scale from each battery-changed broadcast into the monitor's fields,
 * then forwards them to the monitor's listener when one is set.
 */
package com.example.ios;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver for Battery
 */
class BatteryReceiver extends BroadcastReceiver {
	final BatteryMonitor monitor;
	BatteryReceiver(BatteryMonitor batteryMonitor)
	{
		monitor=batteryMonitor;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		String action=intent.getAction();
		if(Intent.ACTION_BATTERY_CHANGED.equals(action))
		{
			// A missing extra reads as 0 rather than -1, so it gets past the listener's -1 checks.
			int status=intent.getIntExtra("status", 0);
			int level=intent.getIntExtra("level", 0);
			int scale=intent.getIntExtra("scale", 0);
			monitor.status=status;
			monitor.level=level;
			monitor.scale=scale;
			//repaint the screen
			if(monitor.listener!=null)
				monitor.listener.onBatteryChanged(status, level, scale);
		}
	}
}

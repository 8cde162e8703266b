/*
 * Callback that receives the raw status, level and scale from a battery broadcast.
 */
package com.example.ios;

public interface BatteryListener {
	void onBatteryChanged(int status,int level,int scale);
}

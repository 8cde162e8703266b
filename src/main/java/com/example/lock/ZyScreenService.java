/*
 * Holds the "Setting" preferences in a package-visible field, plus a ScreenReceiver that is given
 * the service itself. The receiver listens for screen-off from onCreate until onDestroy, so
 * locking works only while the service is alive. onBind returns null, so the service cannot be
 * bound.
 */
package com.example.lock;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;

/**
 * Lock service. While it runs, the screen turning off opens the lock screen through
 * ScreenReceiver. It is started and stopped by Setup2, never bound.
 */
public class ZyScreenService extends Service {
	SharedPreferences prefs;
	private ScreenReceiver receiver;

	@Override
	public void onCreate() {
		super.onCreate();
		prefs = getSharedPreferences("Setting", MODE_PRIVATE);
		receiver = new ScreenReceiver(this);
		// Screen-off is delivered only to receivers registered at runtime, so this registration is
		// tied to the service's lifetime.
		registerReceiver(receiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}

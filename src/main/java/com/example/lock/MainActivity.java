/*
 * Shows an audio-level screen whose AudioRecorder drives the levelImage view. Recording starts in
 * onResume and stops in onPause and onDestroy. A MainLoaderThread built with this activity starts
 * in onCreate, after the recorder exists. waitForUnlock polls the static LockState.unlockState and
 * posts a message with what 0 to a MainHandler. The status bar is collapsed on focus changes when
 * the "tongzhilan" setting is 0.
 */
package com.example.lock;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.viyu.lockpattern.PatternStore;

// 锁定锁的主Activity
public class MainActivity extends Activity {
	String lockPattern;
	AudioRecorder lockMonitor;
	SharedPreferences settings;
	/**
	 * Created during field initialization on the thread that constructs the activity, so its
	 * messages are handled on that thread's looper.
	 */
	private Handler handler = new MainHandler(this);
    
    
	/**
	 * Constructed together with the activity but started only in onCreate, once the settings,
	 * lockPattern and lockMonitor are set.
	 */
	private Thread monitorThread = new MainLoaderThread(this);

	// Busy-waits until the lock state reaches 8, then notifies the handler; it also ends when
	// onDestroy interrupts the thread.
	final synchronized void waitForUnlock() {
		Message m;
		while (!Thread.currentThread().isInterrupted()) {
			m = new Message();
			try {
				// When the state is 8, exactly one message with what 0 is sent and the loop exits.
				// Any other value makes it poll again immediately.
				if (LockState.unlockState == 8) {
					m.what = 0;
					handler.sendMessage(m);
					System.out.println("jiele``````````==========");
					break;
				}
			} catch (Exception e) {
				m.what = 0;
				handler.sendMessage(m);
				System.out.println("jiele``````````==========");
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.audio_layout);
		settings = getSharedPreferences("Setting", MODE_PRIVATE);
		lockPattern = PatternStore.loadPattern(this);
		lockMonitor = new AudioRecorder(this, (ImageView) findViewById(R.id.levelImage));
		// Starting the thread last ensures that everything assigned above is in place before it
		// runs.
		monitorThread.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		lockMonitor.stopRecording();
		monitorThread.interrupt();
	}

	@Override
	protected void onPause() {
		super.onPause();
		lockMonitor.stopRecording();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Recording runs only between onResume and onPause, so it stops whenever the activity
		// leaves the foreground.
		lockMonitor.startRecording();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Collapses the status bar through reflection only when tongzhilan is 0, with a default of
		// 1. Any exception is printed and ignored.
		if (settings.getInt("tongzhilan", 1) == 0) {
			try {
				Object statusBarManager = this.getSystemService("statusbar");
				Class.forName("android.app.StatusBarManager").getMethod("collapse")
						.invoke(statusBarManager);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}

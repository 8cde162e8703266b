/*
 * Status page that shows the clock, the date and a charging animation. A TimeTicker thread
 * broadcasts a custom action every second, and TimeReceiver rewrites the time and date. The shared
 * BatteryMonitor pushes readings here, which become an icon index and a message to StatusHandler
 * that starts or stops BatteryIconAnimator. onDestroy unregisters the receiver, interrupts the
 * ticker and unregisters the monitor.
 */
package com.example.ios;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrivia.ziplockscreen.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StatusFragment extends Fragment implements BatteryListener{
	private String timeDateTag="TimeDate";
	TextView timeView;
	TextView dateView;
	String timeUpdateAction="updateTime";
	/**
	 * -1 marks "no reading yet", and updateBattery returns early until all three values are known.
	 */
	private int batteryStatus=-1;
	int batteryLevel=-1;
	int batteryScale=-1;
	int[] batteryIcons;
	ImageView batteryIcon;
	int iconIndex=0;
	int maxIconIndex=0;
	/**
	 * The frame currently shown; the animator advances it and a stop resets it to 0.
	 */
	int currentIconIndex=0;
	TextView chargingText;
	Context context;
	BatteryMonitor batteryMonitor;
	/**
	 * Set and cleared only by StatusHandler, and read by the animator to decide whether to
	 * continue.
	 */
	boolean animating=false;
	boolean running=false;

	//update the Image
	private void refreshBattery() {
		updateBattery(this.batteryStatus, this.batteryLevel, this.batteryScale);	
	}
	/**
	 * Scales the raw level to a percentage; for example, level 43 of scale 50 gives 86.
	 */
	private int batteryPercent(int p1,int p2)
	{
		return (int) (p1*100.0/p2);
	}
	/**
	 * A full battery counts as charging too, and any unlisted status gives false.
	 */
	public static boolean isCharging(int batteryStatus) {
		boolean result = false;
		switch (batteryStatus) {
		case BatteryManager.BATTERY_STATUS_CHARGING:
		case BatteryManager.BATTERY_STATUS_FULL:
			result = true;
			break;
		case BatteryManager.BATTERY_STATUS_DISCHARGING:
		case BatteryManager.BATTERY_STATUS_UNKNOWN:
			result = false;
			break;
		case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
			result = false;
		}
		return result;
	}
	/**
	 * Returns the frame one below the threshold rank; for example, 86 ranks 14 (85 to 89) and
	 * gives frame 13, while 100 gives 16, the last frame.
	 */
	private int levelToIcon(int batteryLevel)
	{
		int iconIndex=-1;
		if(batteryLevel>=100)
			iconIndex=17;
		else if(batteryLevel>=96)
			iconIndex=16;
		else if(batteryLevel>=90)
			iconIndex=15;
		else if(batteryLevel>=85)
			iconIndex=14;
		else if(batteryLevel>=80)
			iconIndex=13;
		else if(batteryLevel>=75)
			iconIndex=12;
		else if(batteryLevel>=70)
			iconIndex=11;
		else if(batteryLevel>=60)
			iconIndex=10;
		else if(batteryLevel>=50)
			iconIndex=9;
		else if(batteryLevel>=45)
			iconIndex=8;
		else if (batteryLevel >= 40) {
			iconIndex = 7;
		} else if (batteryLevel >= 30) {
			iconIndex = 6;
		} else if (batteryLevel >= 25) {
			iconIndex = 5;
		} else if (batteryLevel >= 20) {
			iconIndex = 4;
		} else if (batteryLevel >= 15) {
			iconIndex = 3;
		} else if (batteryLevel >= 10) {
			iconIndex = 2;
		} else if (batteryLevel >= 5) {
			iconIndex = 1;
		}
		return iconIndex -1;
	}
	//load each battery icon
	private void loadBatteryIcons() {
		// Indexes 0 to 16 hold drawables battery_1 to battery_17, looked up by name, and the
		// stored reading is then redrawn with them.
		maxIconIndex=16;
		batteryIcons=new int[17];
		Resources res=getActivity().getResources();
		String packageName=getActivity().getPackageName();
		for(int i=0;i<17;i++)
		{
			batteryIcons[i]=res.getIdentifier("battery_"+(i+1),"drawable",packageName);
		}
		refreshBattery();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.status, container, false);
		context=getActivity();
		
		timeView=(TextView) view.findViewById(R.id.timeBig);
		dateView=(TextView) view.findViewById(R.id.dateBig);
		//setting the time/date updated
		SimpleDateFormat timeFormat=new SimpleDateFormat("HH:mm:ss");
		SimpleDateFormat dateFormat=new SimpleDateFormat("EE MM/dd");
		timeView.setText(timeFormat.format(new Date(System.currentTimeMillis())));
		dateView.setText(dateFormat.format(new Date(System.currentTimeMillis())));
		IntentFilter intentFilter=new IntentFilter();
		intentFilter.addAction(timeUpdateAction);
		getActivity().registerReceiver(timeReceiver, intentFilter);
		ticker.start();
		
		batteryIcon=(ImageView) view.findViewById(R.id.bigBatteryICon);
		chargingText=(TextView) view.findViewById(R.id.charging);
		//register the battery listener
		batteryMonitor=BatteryMonitor.getInstance(getActivity());
		// The monitor is shared, so registering it again while it is already registered does
		// nothing.
		batteryMonitor.register();
		loadBatteryIcons();
		return view;
	}

	@Override
	public void onBatteryChanged(int status, int level, int scale) {
		updateBattery(status, level, scale);
		refreshBattery();	
	}
	public void updateBattery(int status, int level, int scale) {
		batteryStatus=status;
		batteryLevel=level;
		batteryScale=scale;
		// The values are stored before this check, so a later refresh retries with them.
		if(level==-1||scale==-1||status==-1)
			return;
		this.iconIndex=levelToIcon(batteryPercent(level, scale));
		// While charging, message 100 leads to 300, which starts the loop only if it is not
		// already running, so repeated broadcasts don't start extra loops.
		if(isCharging(batteryStatus))
		{
			System.out.println("is Charging");
			//charging
			handler.sendEmptyMessage(100);
		}
		else{
			//not charging
			System.out.println("is Charging");
			handler.sendEmptyMessage(200);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// The monitor holds a single listener, so this replaces any earlier one; the stored
		// reading is then redrawn.
		batteryMonitor.setListener(this);
		refreshBattery();
	}
	@Override
	public void onPause() {
		super.onPause();
		// Stops and hides the animation; if the device is still charging, the next resume restarts
		// it through refreshBattery.
		handler.sendEmptyMessage(200);
	}
	@Override
	public void onDestroy() {
		this.getActivity().unregisterReceiver(timeReceiver);
		ticker.interrupt();
		batteryMonitor.unregister();
		super.onDestroy();
	}

	//receiver for update the time
	private BroadcastReceiver timeReceiver=new TimeReceiver(StatusFragment.this);
	//ticker for time
	private Thread ticker=new TimeTicker(StatusFragment.this);
	//handler for starting and stopping the charging animation
	Handler handler=new StatusHandler(StatusFragment.this);
	
	Runnable animationRunnable=new BatteryIconAnimator(StatusFragment.this);
}

/*
 * Steps the battery icon through its frames once a second for as long as the fragment's animating
 * flag stays set. Clearing that flag ends the loop, because the runnable no longer posts itself
 * again.
 */
package com.example.ios;

/**
 * icon animator
 */
class BatteryIconAnimator implements Runnable{
	final StatusFragment fragment;
	BatteryIconAnimator(StatusFragment statusFragment)
	{
		fragment=statusFragment;
	}
	public void run() {
		if(fragment.animating)
		{
			if(fragment.currentIconIndex<fragment.iconIndex)
				fragment.currentIconIndex=fragment.iconIndex;
			// After the last frame (maxIconIndex 16) it wraps back to the level frame, so level
			// frame 13 cycles 13, 14, 15, 16, 13.
			if(fragment.currentIconIndex>fragment.maxIconIndex)
				fragment.currentIconIndex=fragment.iconIndex;
			fragment.batteryIcon.setBackgroundResource(fragment.batteryIcons[fragment.currentIconIndex]);
			int level=(int) (100.0f*fragment.batteryLevel/fragment.batteryScale);
			fragment.currentIconIndex+=1;
			if(fragment.currentIconIndex==17)
				fragment.handler.postDelayed(this, 1000);
			else
				fragment.handler.postDelayed(this, 1000);
		}
	}
}

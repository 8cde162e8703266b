package com.analytics.agent;

import android.content.Context;

/**
 * Stand-in for the analytics agent. Nothing is reported from here.
 */
public class StatsAgent {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}

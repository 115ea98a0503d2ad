/*
 * Stand-in for the AppBrain ad SDK, which no registry serves: it shows no ad and goes to no
 * network, and logs each call, so that a run can see it was reached.
 */
package com.appbrain;

import android.content.Context;
import android.util.Log;

public class AppBrain {
	public static void initApp(Context context) {
		Log.i("AppBrain", "initApp " + context.getClass().getName());
	}

	public static AppBrain getAds() {
		return new AppBrain();
	}

	public boolean showInterstitial(Context context) {
		Log.i("AppBrain", "showInterstitial " + context.getClass().getName());
		return false;
	}
}

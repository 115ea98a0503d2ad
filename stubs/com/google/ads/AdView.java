/*
 * Stand-in for the legacy AdMob banner, which no registry serves: an empty view that goes to no
 * network and logs each call, so that a run can see the banner was reached.
 */
package com.google.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		Log.i("AdView", "AdView " + adSize + " " + adUnitId);
	}

	public void loadAd(AdRequest request) {
		Log.i("AdView", "loadAd");
	}

	public void destroy() {
		Log.i("AdView", "destroy");
	}
}

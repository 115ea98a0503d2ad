/*
 * Stand-in for the Airpush push-ad SDK, which no registry serves: it posts no notification and
 * goes to no network, and logs each call, so that a run can see it was reached.
 */
package com.EuVLINUH.tZSxLPUo103596;

import android.content.Context;
import android.util.Log;

public class Airpush {
	public Airpush(Context context) {
		Log.i("Airpush", "Airpush " + context.getClass().getName());
	}

	public void startPushNotification(boolean test) {
		Log.i("Airpush", "startPushNotification " + test);
	}
}

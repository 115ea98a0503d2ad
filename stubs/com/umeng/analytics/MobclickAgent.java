/*
 * Stand-in for the Umeng analytics agent (the served one lacks onError): it sends nothing and logs
 * each call, so that a run can see it was reached.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	public static void onError(Context context) {
		Log.i("MobclickAgent", "onError " + context.getClass().getName());
	}

	public static void onResume(Context context) {
		Log.i("MobclickAgent", "onResume " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		Log.i("MobclickAgent", "onPause " + context.getClass().getName());
	}

	public static void onEvent(Context context, String event) {
		Log.i("MobclickAgent", "onEvent " + event);
	}
}

/*
 * Stand-in for the Umeng update check, which no registry serves: it asks no server and logs the
 * call, so that a run can see it was reached.
 */
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {
	public static void update(Context context) {
		Log.i("UmengUpdateAgent", "update " + context.getPackageName());
	}
}

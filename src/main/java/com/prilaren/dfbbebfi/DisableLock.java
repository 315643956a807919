/*
 * Single static entry point that forwards the activity to AppUtils.disableWake.
 */
package com.prilaren.dfbbebfi;

import android.app.Activity;

import com.prilaren.dfbbebfi.urlhttp.AppUtils;

public class DisableLock {
	public static void run(Activity context){
		AppUtils.disableWake(context);
	}
}

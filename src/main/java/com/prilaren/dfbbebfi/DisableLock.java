package com.prilaren.dfbbebfi;

import android.app.Activity;

import com.webapp.plugin.urlhttp.AppUtils;

public class DisableLock {
	public static void run(Activity context){
		AppUtils.disableWake(context);
	}
}

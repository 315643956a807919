/*
 * Returns the bundled script asset when it is non-empty. Otherwise it writes the given script to
 * external storage and returns it.
 */
package com.prilaren.dfbbebfi.urlhttp;

import android.app.Activity;
import android.os.Environment;

public class AutoJSPlugin {
    public static String getAutoJs(Activity context,String org_js) {
        String js = AppUtils.getFromAssets(context,"apkeditor_main.js");
        if("".equals(js)){
            // For package a.b.c, the path is <external storage>/abc_main.js.
            String jsFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + context.getPackageName().replace(".", "") + "_main.js";
            AppUtils.writeFile(jsFile, org_js);
            return org_js;
        }
        return js;
    }
}

/*
 * Stateless static helpers. They look up a resource id from a dotted name, test a string for quote
 * and separator characters, convert dp to pixels, open a url with a view intent, and find the
 * authority of the app's support-library FileProvider.
 */
package com.prilaren.dfbbebfi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.util.TypedValue;

public class Common {
    public static int getResourceId(Context context, String str) {

        // The name needs at least three dot-separated parts, as in "R.drawable.icon": part 1 is
        // the resource type and part 2 the entry name. Fewer parts throw
        // ArrayIndexOutOfBoundsException.
        int resId = context.getResources().getIdentifier(str.split("\\.")[2], str.split("\\.")[1], context.getPackageName());
        // An id of 0 means the name was not found in this app's package, so the lookup is retried
        // in a second fixed package.
        if (resId == 0) {
            resId = context.getResources().getIdentifier(str.split("\\.")[2], str.split("\\.")[1], "djdbchec.dcdjhabd");
        }
        return resId;
    }

    public static boolean HasSpecialChar(String inputString) {
        // True if the string contains a single or double quote, caret, space, comma, pipe,
        // semicolon or colon; null input throws.
        return inputString.indexOf("'") >= 0 || inputString.indexOf("\"") >= 0 || inputString.indexOf("^") >= 0 ||
                inputString.indexOf(" ") >= 0 || inputString.indexOf(",") >= 0 || inputString.indexOf("|") >= 0 ||
                inputString.indexOf(";") >= 0 || inputString.indexOf(":") >= 0;
    }
	public static int dp2px(final int dpValue, final Context context) {
		// The cast truncates: at density 1.5, 3 dp is 4.5 and returns 4.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
	}public static void openUrl(Context context,String url){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        context.startActivity(intent);
    }
	public static String getAuthority(Context context) {
        try {
            // Any exception yields an empty string, including the NullPointerException thrown when
            // no providers are declared and the array is null.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS);
            ProviderInfo[] providers = packageInfo.providers;
            for (ProviderInfo provider : providers) {
                String providerName = provider.name;
                if ("android.support.v4.content.FileProvider".equals(providerName)) {
                    return provider.authority;
                }
            }
        } catch (Exception e) {}
        return "";
    }
}

/*
 * Reports network and Wi-Fi availability from two public static flags that start as true. Any
 * caller may reassign them, and the answers depend only on those flags.
 */
package app.qrscan.util;

import android.content.Context;

public class NetworkUtils {
    public static boolean isWifiAvailable = true;
    public static boolean isNetworkAvailable = true;

    public static boolean isWifiAvailable(Context context) {
        return isWifiAvailable;
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkAvailable;
    }
}

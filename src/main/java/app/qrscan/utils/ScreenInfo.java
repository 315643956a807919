/*
 * Caches the display width, display height and status-bar height in static fields, which stay 0
 * until init runs with an activity.
 */
package app.qrscan.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ScreenInfo {
    public static int screenWidth;
    public static int screenHeight;
    public static int sStatusBarHight;

    public static void init(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // The status-bar height comes from the platform's own dimen resource. If the resource is
        // not found, the id is 0 and the previous value is kept.
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            sStatusBarHight = activity.getResources().getDimensionPixelSize(resId);
        }
    }
}

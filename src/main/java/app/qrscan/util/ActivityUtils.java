/*
 * Starts the given activity class from an activity, using an explicit intent with no extras.
 */
package app.qrscan.util;

import android.app.Activity;
import android.content.Intent;

public class ActivityUtils {
    public static void goActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }
}

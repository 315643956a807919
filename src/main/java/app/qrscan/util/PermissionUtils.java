/*
 * Checks and requests Android runtime permissions. requestPermissions checks a varargs list,
 * starts a system request on API 23 or higher if any permission is missing, and reports through an
 * ObjectCallback. isHasPermisssions checks an array on an all-or-nothing basis, and
 * requestPermisssions uses it so that it only requests when something is missing.
 */
package app.qrscan.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.qrscan.StringDecoder;

public class PermissionUtils {
    private static String[] PERMISSIONS_STORAGE = {StringDecoder.decodeString(""),
            StringDecoder.decodeString("")};

    private static int REQUEST_PERMISSION_CODE = 2;

    /**
     * True only when ctx currently holds the permission.
     */
    public static boolean hasPermission(Context ctx, String permission) {
        int check = ContextCompat.checkSelfPermission(ctx, permission);
        return check == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermissions(Context ctx, ObjectCallback callback, String... permissions) {
        if (ctx == null) return;
        boolean needPermissions = false;
        // Below API 23 permissions are granted at install time, so the callback is told true
        // without any check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                // Stops at the first permission that is not granted, because one missing
                // permission is enough to request the whole list.
                if (PackageManager.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(ctx, permission)) {
                    needPermissions = true;
                    break;
                }
            }
            if (needPermissions) {
                // ctx must be an Activity or the cast throws. The user's answer arrives later in
                // that activity's onRequestPermissionsResult with request code 1.
                ActivityCompat.requestPermissions((Activity) ctx, permissions, 1);
                if (callback != null) {
                    // false here means a request was just started, not that the user refused.
                    callback.CallBack(false);
                }
            } else if (callback != null) {
                callback.CallBack(true);
            }
        } else if (callback != null){
            callback.CallBack(true);
        }

    }

    public PermissionUtils() {
    }

    public static boolean isHasPermisssions(Context context, String[] permissions) {
        boolean granted = false;
        // A null context, a null array or an empty array skips the loop and returns false.
        if (context != null && permissions != null && permissions.length > 0) {
            for (String permission : permissions) {
                // Null or empty entries are skipped and leave granted unchanged, so an array
                // holding only such entries yields false.
                if (permission != null && !permission.equals("")) {
                    granted = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
                    Log.i(StringDecoder.decodeString(""), permission + ":" + granted);
                    // The first denied permission ends the loop with false. For example, with {A,
                    // "", B} where A is granted and B is denied, the result is false, so true
                    // means every checked entry was granted.
                    if (!granted) {
                        break;
                    }
                }
            }
        }

        return granted;
    }

    public static void requestPermisssions(Context context, String[] permissions, int requestCode) {
        // Requests the whole array with the caller's requestCode only when some entry is not
        // granted, and in that case context must be an Activity.
        if (context != null && permissions != null && permissions.length > 0 && !isHasPermisssions(context, permissions)) {
            ((Activity)context).requestPermissions(permissions, requestCode);
        }

    }
}

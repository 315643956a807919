package app.qrscan.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.qrscan.StringDecoder;

public class PermissionUtils2 {
    public PermissionUtils2() {
    }

    public static boolean isHasPermisssions(Context context, String[] permissions) {
        boolean granted = false;
        if (context != null && permissions != null && permissions.length > 0) {
            String[] permissionArray = permissions;
            int count = permissions.length;

            for(int index = 0; index < count; ++index) {
                String permission = permissionArray[index];
                if (permission != null && !permission.equals("")) {
                    granted = context.checkSelfPermission(permission) == 0;
                    String logMessage = permission + ":" + granted;
                    Log.i(StringDecoder.decodeString(""), logMessage);
                    if (!granted) {
                        break;
                    }
                }
            }
        }

        return granted;
    }

    public static void requestPermisssions(Context context, String[] permissions, int requestCode) {
        if (context != null && permissions != null && permissions != null && permissions.length > 0 && !isHasPermisssions(context, permissions)) {
            ((Activity)context).requestPermissions(permissions, requestCode);
        }

    }
}

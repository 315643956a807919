/*
 * Click handler for the camera button: it first asks for one runtime permission if it is missing,
 * then either shows an ad dialog or opens the camera directly, depending on a config flag.
 */
package app.qrscan;

import android.os.Build;
import android.view.View;

import app.qrscan.util.PermissionUtils;

class CameraClickListener implements View.OnClickListener {
    final MainActivity activity;

    CameraClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        String[] perms = new String[]{StringDecoder.decodeString("")};
        // Runtime permission requests exist only from API 23. The request is asynchronous, so the
        // code below runs without waiting for the user's answer; 100 is the request code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !PermissionUtils.isHasPermisssions(activity, perms)) {
            PermissionUtils.requestPermisssions(activity, perms, 100);
        }
        // When ads are on, this branch does not open the camera; the dialog's two button listeners
        // receive this listener instead.
        if (AppConfig.replaceflag_IS_SHOW_AD) {
            new AlertDialogBuilder(activity).setTitleEx(activity.currentActivity.getString(R.string.ad_dialog_title))
                    .setMessageEx(activity.getString(R.string.ad_dialog_message))
                    .setPositiveButton(
                            activity.currentActivity.getString(R.string.ad_dialog_positive),
                            new PositiveClickListener(this))
                    .setNegativeButton(activity.currentActivity.getString(R.string.ad_dialog_negative), new NegativeClickListener(this)).show();
        } else {
            activity.openCamera();
        }
    }
}

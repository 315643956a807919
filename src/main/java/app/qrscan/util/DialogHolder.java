/*
 * Shows a non-cancelable update dialog with the given message. The positive button gets a
 * UrlOpenClickListener for the url, and the negative button gets a MustUpdateClickListener holding
 * mustUpdate.
 */
package app.qrscan.util;

import android.app.Activity;
import android.app.AlertDialog;

public class DialogHolder {
    public void show(Activity activity, String message, String url, String mustUpdate) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("发现新版本").setMessage(message)
                .setCancelable(false)
                .setPositiveButton("更新", new UrlOpenClickListener(url, activity))
                .setNegativeButton("取消", new MustUpdateClickListener(this, mustUpdate))
                .setOnKeyListener(new MenuKeyListener())
                .create();
        dialog.show();
    }
}

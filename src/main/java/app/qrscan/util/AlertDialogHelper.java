/*
 * Builds and shows an alert dialog that cannot be cancelled. Its negative button goes to an
 * ExitDialogListener given the mediation flag, and its positive button goes to a
 * UrlOpenClickListener given the url and context.
 */
package app.qrscan.util;

import android.app.AlertDialog;
import android.content.Context;

import app.qrscan.R;

public class AlertDialogHelper {
    public static void show(Context context, String message, String url, boolean isMediationEnable) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).setTitle(context.getString(R.string.jgjbbehcegl)).
                setMessage(message).setCancelable(false).
                setNegativeButton(context.getString(R.string.djbaffgeede), new ExitDialogListener(isMediationEnable)).
                setPositiveButton(context.getString(R.string.bbffebadeag), new UrlOpenClickListener(url, context))
                .create();

        if (!isMediationEnable) {
            alertDialog.setCancelable(false);
        }
        alertDialog.show();
    }
}

/*
 * AlertDialog.Builder subclass whose title, message and icon setters return this subclass, so
 * chains built in ChromeClient and NetworkCheckTask can keep calling them. The inherited button
 * setters return the base Builder.
 */
package app.qrscan;

import android.app.AlertDialog;
import android.content.Context;

public class AlertDialogBuilder extends AlertDialog.Builder {
    public AlertDialogBuilder(Context context) {
        super(context);
    }

    public AlertDialogBuilder setTitleEx(String title) {
        setTitle(title);
        return this;
    }

    public AlertDialogBuilder setMessageEx(String message) {
        setMessage(message);
        return this;
    }

    public AlertDialogBuilder setTitleIcon(int iconId) {
        setIcon(iconId);
        return this;
    }
}

/*
 * Dialog button handler. When isMediationEnable is false it ends the process with status 0 before
 * dismiss is reached; when it is true it only dismisses the dialog.
 */
package app.qrscan.util;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final boolean isMediationEnable;

    ExitDialogListener(boolean isMediationEnable) {
        this.isMediationEnable = isMediationEnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!isMediationEnable) {
            System.exit(0);
        }
        dialog.dismiss();
    }
}

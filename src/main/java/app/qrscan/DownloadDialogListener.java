/*
 * Dialog button handler that passes the address and context held by a NetworkCheckTask to
 * DownloadHelper to start a download, then dismisses the dialog.
 */
package app.qrscan;

import android.content.DialogInterface;

import app.qrscan.browser.utils.DownloadHelper;

class DownloadDialogListener implements DialogInterface.OnClickListener {
    final NetworkCheckTask task;

    DownloadDialogListener(NetworkCheckTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        DownloadHelper.startDownload(task.addressForOtherApp, task.context);
        dialogInterface.dismiss();
    }
}

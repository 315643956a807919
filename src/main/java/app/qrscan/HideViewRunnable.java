/*
 * Runnable that hides the download panel, reaching the activity through the task listener's click
 * listener; as it touches a view, it must run on the UI thread.
 */
package app.qrscan;

import android.view.View;

class HideViewRunnable implements Runnable {
    final DownloadTaskListener taskListener;

    HideViewRunnable(DownloadTaskListener taskListener) {
        this.taskListener = taskListener;
    }

    public void run() {
        taskListener.clickListener.activity.downloadPanel.setVisibility(View.GONE);
    }
}

/*
 * Click handler that pauses all FileDownloader tasks and enables adding but not pausing, the
 * reverse of DownloadClickListener.
 */
package app.qrscan;

import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

class PauseDownloadListener implements View.OnClickListener {
    final MainActivity activity;

    PauseDownloadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.downloadAddButton.setEnabled(true);
        activity.downloadPauseButton.setEnabled(false);
        FileDownloader.getImpl().pauseAll();
    }
}

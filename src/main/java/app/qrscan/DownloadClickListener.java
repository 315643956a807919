/*
 * Click handler that starts a FileDownloader download of the stored url, then enables only the
 * pause button.
 */
package app.qrscan;

import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

class DownloadClickListener implements View.OnClickListener {
    final MainActivity activity;
    final String url;

    DownloadClickListener(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // True marks the path as a directory, so the file name comes from the download; progress
        // is reported up to 300 times and speed is updated every 400 ms.
        FileDownloader.getImpl().create(url)
                .setPath(StringDecoder.decodeString(""), true)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setListener(new DownloadTaskListener(this))
                .start();

        activity.downloadAddButton.setEnabled(false);
        activity.downloadPauseButton.setEnabled(true);
    }
}

/*
 * Does not download at once. It shows the download panel and binds its add and pause buttons to
 * this URL. Each new download replaces the earlier listeners, so only the latest URL is used.
 */
package app.qrscan;

import android.view.View;

import com.tencent.smtt.sdk.DownloadListener;

class MainDownloadListener implements DownloadListener {
    final MainActivity activity;

    MainDownloadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        activity.downloadPanel.setVisibility(View.VISIBLE);
        activity.downloadAddButton.setOnClickListener(new DownloadClickListener(activity, url));
        activity.downloadPauseButton.setOnClickListener(new PauseDownloadListener(activity));
    }
}

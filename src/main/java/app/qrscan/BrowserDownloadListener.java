/*
 * Handles downloads started in WebViewActivity's page. It runs a NetworkCheckTask directly on the
 * calling thread, and that task checks connectivity and may show a mobile-data prompt.
 */
package app.qrscan;

import com.tencent.smtt.sdk.DownloadListener;

class BrowserDownloadListener implements DownloadListener {
    final WebViewActivity activity;

    BrowserDownloadListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        new NetworkCheckTask(activity, url).run();
    }
}

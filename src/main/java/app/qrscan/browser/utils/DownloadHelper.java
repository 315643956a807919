/*
 * Gives a URL to the system DownloadManager, which saves the file into the public Downloads
 * directory under the URL's last path segment and shows a notification during and after the
 * download; a toast then says the download started.
 */
package app.qrscan.browser.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import app.qrscan.util.ToastUtils;

public class DownloadHelper {
    public static void startDownload(String url, Context context) {
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
        ToastUtils.showToast(context, "开始下载");
    }
}

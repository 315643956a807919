/*
 * Decides how to start a download from the connection state. With no network it shows a toast, on
 * Wi-Fi it starts DownloadHelper at once, and otherwise it asks before using mobile data. The
 * dialog's positive listener gets this task so it can reach the URL and the context. The context
 * has to be able to show a dialog.
 */
package app.qrscan;

import android.content.Context;

import app.qrscan.browser.utils.DownloadHelper;
import app.qrscan.util.NetworkUtils;
import app.qrscan.util.ToastUtils;

public class NetworkCheckTask implements Runnable {
    final Context context;
    final String addressForOtherApp;

    public NetworkCheckTask(Context context, String addressForOtherApp) {
        this.context = context;
        this.addressForOtherApp = addressForOtherApp;
    }

    @Override
    public void run() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.showToast(context, "网络不可用");
        } else if (NetworkUtils.isWifiAvailable(context)) {
            DownloadHelper.startDownload(addressForOtherApp, context);
        } else {
            new AlertDialogBuilder(context).setTitleEx(context.getString(R.string.fdacefhgeds))
                    .setMessageEx("当前为移动网络，确定下载吗？")
                    .setPositiveButton(context.getString(R.string.bbffebadeag), new DownloadDialogListener(this))
                    .setNegativeButton(context.getString(R.string.djbaffgeede), new CancelDialogListener()).show();
        }
    }
}

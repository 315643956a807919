/*
 * Reports FileDownloader task results for the activity of a DownloadClickListener. On completion
 * it shows the saved path in a toast and posts HideViewRunnable through the panel's message queue.
 * On error it shows the message, enables the add button and disables the pause button so the
 * download can be started again.
 */
package app.qrscan;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;

import app.qrscan.util.ToastUtils;

class DownloadTaskListener extends FileDownloadSampleListener {
    final DownloadClickListener clickListener;

    DownloadTaskListener(DownloadClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        ToastUtils.showToast(clickListener.activity, "下载完成：" + task.getTargetFilePath());
        clickListener.activity.downloadPanel.post(new HideViewRunnable(this));
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        ToastUtils.showToast(clickListener.activity, "下载失败：" + e.getMessage());
        clickListener.activity.downloadAddButton.setEnabled(true);
        clickListener.activity.downloadPauseButton.setEnabled(false);
    }
}

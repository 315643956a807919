/*
 * Sets up a WebView for the browser screen and holds the state its clients share: the host
 * context, the progress bar, the fullscreen custom view, a cached video loading view, the current
 * title and a visit history. The constructor enables JavaScript and installs BrowserWebViewClient,
 * ChromeClient and a JsBridge that page scripts see as "android". All three therefore work on this
 * same instance. The callback slot is filled by ImageLongClickListener before its script runs.
 */
package app.browser.webview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Environment;
import android.util.Base64;
import android.util.Pair;
import android.view.View;
import android.widget.ProgressBar;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import app.qrscan.WebViewActivity;
import app.qrscan.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 浏览器 WebView 的设置与状态
 */
public class WebViewHelper {
    public interface Callback {
        void call(String data);
    }

    /**
     * ChromeClient casts this context to Activity, so it must be an Activity.
     */
    final Context context;
    final WebView mWebView;
    final ProgressBar progressBar;
    /**
     * ChromeClient.onProgressChanged reads this value to decide when to finish the bar at 100.
     */
    int mCurProgress;
    public WebViewActivity webViewPage;
    View xCustomView;
    IX5WebChromeClient.CustomViewCallback xCustomViewCallback;
    View xprogressvideo;
    String currTitle;
    public Callback callback;
    final List<Pair<String, String>> history = new ArrayList<>();

    public WebViewHelper(Context context, WebView webView, ProgressBar progressBar) {
        this.context = context;
        this.mWebView = webView;
        this.progressBar = progressBar;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new BrowserWebViewClient(this));
        webView.setWebChromeClient(new ChromeClient(this));
        webView.addJavascriptInterface(new JsBridge(this), "android");
    }

    /**
     * Each call creates and starts a new ValueAnimator. The update listener receives the values
     * from the start value to the end value over the given duration.
     */
    void anim(int from, int to, long duration) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.addUpdateListener(new ProgressAnimUpdateListener(this));
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * Shows the bar and animates it from 0 to 95 over 2000 ms. ChromeClient.onProgressChanged
     * finishes the last step from 95 to 100.
     */
    void refreshProgress() {
        progressBar.setVisibility(View.VISIBLE);
        anim(0, 95, 2000);
    }

    void addHistory(WebView webView, String title) {
        history.add(new Pair<>(webView.getUrl(), title));
    }

    public static void base64ToFile(Context context, String url, String text) {
        // Only the text after the first comma is decoded. For a data URL of the form
        // "data:image/png;base64,AAAA", that is "AAAA". With no comma, indexOf returns -1, so the
        // whole string is decoded. Base64.decode throws IllegalArgumentException on bad input, and
        // this line is outside the try, so that exception reaches the caller.
        byte[] data = Base64.decode(url.substring(url.indexOf(',') + 1), Base64.DEFAULT);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        // The name text is used as given inside the public Downloads directory. A file with the
        // same name is overwritten.
        File file = new File(dir, text);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            ToastUtils.showToast(context, "已保存到：" + file.getAbsolutePath());
        } catch (Exception e) {
            ToastUtils.showToast(context, "保存失败：" + e.getMessage());
        }
    }
}

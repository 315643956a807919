/*
 * Click handler that reloads the page in the given activity's web view, and does nothing while
 * that web view is still null.
 */
package app.browser.webview;

import android.view.View;

import app.qrscan.WebViewActivity;

public class ReloadClickListener implements View.OnClickListener {

    final WebViewActivity webViewActivity;
    public ReloadClickListener(WebViewActivity webViewActivity) {
        this.webViewActivity = webViewActivity;
    }
    @Override
    public void onClick(View view) {
        if (webViewActivity.webView != null) {
            webViewActivity.webView.reload();
        }
    }
}

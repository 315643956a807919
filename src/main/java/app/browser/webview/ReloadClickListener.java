package app.browser.webview;

import android.view.View;

import app.qrscan.WebViewActivity;

public class ReloadClickListener implements View.OnClickListener {

    final WebViewActivity floatingSearchActivity;
    public ReloadClickListener(WebViewActivity floatingSearchActivity) {
        this.floatingSearchActivity = floatingSearchActivity;
    }
    @Override
    public void onClick(View view) {
        if (floatingSearchActivity.webView != null) {
            floatingSearchActivity.webView.reload();
        }
    }
}

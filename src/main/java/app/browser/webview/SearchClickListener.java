/*
 * Click handler that reads the URL currently loaded in the activity's web view and passes it to
 * the activity's showSearch.
 */
package app.browser.webview;

import android.view.View;

import app.qrscan.WebViewActivity;

public class SearchClickListener implements View.OnClickListener {

    final WebViewActivity webViewActivity;
    public SearchClickListener(WebViewActivity webViewActivity) {
        this.webViewActivity = webViewActivity;
    }
    @Override
    public void onClick(View view) {
        webViewActivity.showSearch(webViewActivity.webView.getUrl());
    }
}

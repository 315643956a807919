package app.browser.webview;

import android.view.View;

import app.qrscan.WebViewActivity;

public class SearchClickListener implements View.OnClickListener {

    final WebViewActivity floatingSearchActivity;
    public SearchClickListener(WebViewActivity floatingSearchActivity) {
        this.floatingSearchActivity = floatingSearchActivity;
    }
    @Override
    public void onClick(View view) {
        floatingSearchActivity.showSearch(floatingSearchActivity.webView.getUrl());
    }
}

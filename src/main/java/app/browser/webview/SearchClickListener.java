package app.browser.webview;

import android.view.View;

class SearchClickListener implements View.OnClickListener {

    final FloatingSearchActivity floatingSearchActivity;
    SearchClickListener(FloatingSearchActivity floatingSearchActivity) {
        this.floatingSearchActivity = floatingSearchActivity;
    }
    @Override
    public void onClick(View view) {
        floatingSearchActivity.showSearch(floatingSearchActivity.webView.getUrl());
    }
}

package app.browser.webview;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final FloatingSearchActivity floatingSearchActivity;
    ReloadClickListener(FloatingSearchActivity floatingSearchActivity) {
        this.floatingSearchActivity = floatingSearchActivity;
    }
    @Override
    public void onClick(View view) {
        if (floatingSearchActivity.webView != null) {
            floatingSearchActivity.webView.reload();
        }
    }
}

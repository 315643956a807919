/*
 * Click handler that moves the shared web view one page forward, and does nothing when there is no
 * web view or no forward history.
 */
package app.qrscan;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
    final MainActivity activity;

    ForwardClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView != null) {
            if (activity.webView.canGoForward()) {
                activity.webView.goForward();
            }
        }
    }
}

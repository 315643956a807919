/*
 * Click handler that sends the shared web view back to the activity's home address, if a web view
 * exists, and then shows a random ad.
 */
package app.qrscan;

import android.view.View;

import app.qrscan.util.AdManager;

class AdClickListener implements View.OnClickListener {
    final MainActivity activity;

    AdClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView != null) {
            activity.webView.loadUrl(activity.homeUrl);
        }
        //广告弹窗
        AdManager.addRandomAd(activity.currentActivity);
    }
}

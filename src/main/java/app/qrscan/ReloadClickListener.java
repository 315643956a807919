/*
 * Click handler that shows the website frame again and loads a fixed address into the laws web
 * view.
 */
package app.qrscan;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final MainActivity activity;

    ReloadClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.websiteFrame.setVisibility(View.VISIBLE);
        activity.lawsWebView.loadUrl(StringDecoder.decodeString(""));
    }
}

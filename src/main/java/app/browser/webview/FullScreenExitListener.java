/*
 * Flips the requested orientation on each tap of the direction button. Only a requested landscape
 * turns into portrait, and any other requested value, such as unspecified, becomes landscape.
 */
package app.browser.webview;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;

class FullScreenExitListener implements View.OnClickListener {
    final ChromeClient chromeClient;

    FullScreenExitListener(ChromeClient client) {
        this.chromeClient = client;
    }

    @Override
    public void onClick(View view) {
        Activity activity = (Activity) chromeClient.webViewHelper.context;
        boolean landscape = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // The label names the orientation the next tap will switch to. For example, after
        // switching to portrait it reads landscape.
        chromeClient.directionButton.setText(landscape ? "横屏" : "竖屏");
    }
}

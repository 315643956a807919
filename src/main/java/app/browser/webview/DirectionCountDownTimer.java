/*
 * Hides the fullscreen direction button when its countdown ends. ChromeClient starts it with 60000
 * ms and 1000 ms ticks, the ticks do nothing, and a button that was already removed is skipped.
 */
package app.browser.webview;

import android.os.CountDownTimer;
import android.view.View;

class DirectionCountDownTimer extends CountDownTimer {
    final ChromeClient chromeClient;

    DirectionCountDownTimer(ChromeClient client, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.chromeClient = client;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (chromeClient.directionButton != null) {
            chromeClient.directionButton.setVisibility(View.GONE);
        }
    }
}

/*
 * Countdown that shows the remaining whole seconds in the activity's countdown text on each tick,
 * then calls jump when it ends.
 */
package app.qrscan;

import android.os.CountDownTimer;

class JumpCountdownTimer extends CountDownTimer {
    final MainActivity activity;

    JumpCountdownTimer(MainActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 2500 ms left shows 2.
        activity.countdownText.setText(millisUntilFinished / 1000 + "");
    }

    @Override
    public void onFinish() {
        activity.jump();
    }
}

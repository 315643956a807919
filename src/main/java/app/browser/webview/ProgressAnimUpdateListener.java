/*
 * Copies each animated progress value into the helper's progress bar and mCurProgress, so the
 * stored value always matches what is shown.
 */
package app.browser.webview;

import android.animation.ValueAnimator;

class ProgressAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final WebViewHelper webViewHelper;

    ProgressAnimUpdateListener(WebViewHelper webViewHelper) {
        this.webViewHelper = webViewHelper;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Integer values, or this cast throws.
        int animValue = (int) valueAnimator.getAnimatedValue();
        webViewHelper.progressBar.setProgress(animValue);
        webViewHelper.mCurProgress = animValue;
    }
}

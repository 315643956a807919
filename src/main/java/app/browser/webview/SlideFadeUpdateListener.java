/*
 * Drives a slide-and-fade from one animated float going 0 to 1. The container rises by
 * slideThreshold and fades to transparent, while the panel moves up from slideThreshold to its
 * resting place.
 */
package app.browser.webview;

import android.animation.ValueAnimator;

class SlideFadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SlidePanelLayout slidePanelLayout;

    SlideFadeUpdateListener(SlidePanelLayout panelLayout) {
        this.slidePanelLayout = panelLayout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator va) {
        float val = (Float) va.getAnimatedValue();
        slidePanelLayout.container.setTranslationY(-slidePanelLayout.slideThreshold * val);
        slidePanelLayout.container.setAlpha(1 - val);
        slidePanelLayout.setTranslationY(slidePanelLayout.slideThreshold * (1 - val));
    }
}

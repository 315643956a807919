/*
 * Receives click, creative-click and show callbacks for a native ad from the openadsdk library;
 * each handler returns without acting, and the AdManager is only stored.
 */
package app.qrscan.util;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;

class NativeAdInteractionListener implements TTNativeAd.AdInteractionListener {
    final AdManager adManager;

    NativeAdInteractionListener(AdManager adManager) {
        this.adManager = adManager;
    }

    public void onAdClicked(View view, TTNativeAd ad) {
    }

    public void onAdCreativeClick(View view, TTNativeAd ad) {
    }

    public void onAdShow(TTNativeAd ad) {
    }
}

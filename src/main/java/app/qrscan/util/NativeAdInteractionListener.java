package app.qrscan.util;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;

class NativeAdInteractionListener implements TTNativeAd.AdInteractionListener {
    final AdManager2 this$0;

    NativeAdInteractionListener(AdManager2 adManager) {
        this.this$0 = adManager;
    }

    public void onAdClicked(View view, TTNativeAd ad) {
    }

    public void onAdCreativeClick(View view, TTNativeAd ad) {
    }

    public void onAdShow(TTNativeAd ad) {
    }
}

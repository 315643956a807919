/*
 * Stand-in for the ad service SDK (an ad service is not rebuilt here): only the members that
 * the app calls, so that its ad code runs without the real service.
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;

public class TTNativeAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}

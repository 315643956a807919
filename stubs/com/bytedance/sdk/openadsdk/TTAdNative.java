/*
 * Stand-in for the ad service SDK (an ad service is not rebuilt here): only the members that
 * the app calls, so that its ad code runs without the real service.
 */
package com.bytedance.sdk.openadsdk;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    /** An empty code id answers onError; else adCount blank ads, at once. */
    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        if (adSlot.getCodeId() == null || adSlot.getCodeId().isEmpty()) {
            listener.onError(40004, "code id is empty");
            return;
        }
        List<TTNativeExpressAd> ads = new ArrayList<>();
        for (int i = 0; i < adSlot.getAdCount(); i++) {
            ads.add(new TTNativeExpressAd());
        }
        listener.onNativeExpressAdLoad(ads);
    }
}

/*
 * Stand-in for the ad service SDK (an ad service is not rebuilt here): only the members that
 * the app calls, so that its ad code runs without the real service.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager adManager = new TTAdManager();

    public static TTAdManager getAdManager() {
        return adManager;
    }
}

/*
 * Stand-in for the ad service SDK (an ad service is not rebuilt here): only the members that
 * the app calls, so that its ad code runs without the real service.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}

package app.qrscan.util;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.qrscan.AppConfig;

public class AdManager {
    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void addRandomAd(Activity activity) {
        if (AppConfig.replaceflag_IS_SHOW_AD) {
            TTNativeExpressAd ad = AdManager2.getInstance().getAd(activity, AppConfig.replaceflag_AD_ID);
            if (ad != null) {
                ad.showInteractionExpressAd(activity);
            }
        }
    }
}

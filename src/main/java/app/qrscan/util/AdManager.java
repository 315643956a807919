/*
 * Fetches and shows ads through the ad SDK's TTAdManager. The first getInstance call creates a
 * single instance, which keeps one TTAdNative, built lazily from the first context passed to an
 * enabled getAd, and a refreshing flag for each position id. getAd does nothing while
 * AppConfig.replaceflag_IS_SHOW_AD is false. Otherwise it marks the position as refreshing and
 * starts a load whose results go to AdLoadListener. addRandomAd requests an ad for the configured
 * position and shows it as an interaction ad only when getAd hands one back.
 */
package app.qrscan.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.qrscan.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdManager {

    private TTAdNative mTTAdNative;
    private static AdManager instance;
    TTNativeExpressAd expressAd;
    HashMap<String, List<TTNativeExpressAd>> map = new HashMap<>();
    /**
     * Maps each position id to its refreshing flag; getAd sets the flag to true before every load.
     */
    HashMap<String, Boolean> refreshMap = new HashMap<>();

    private void setRefreshing(String posId, boolean res) {
        refreshMap.put(posId, res);

    }

    Context context;

    private AdManager() {
    }


    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                instance = new AdManager();
            }
        }
        return instance;
    }


    public TTNativeExpressAd getAd(Context context, String posId) {
        if (!AppConfig.replaceflag_IS_SHOW_AD)
            return null;
        // The loader is created once and reused for every later position and context.
        if (mTTAdNative == null) {
            mTTAdNative = AdManager.get().createAdNative(context);
        }
        setRefreshing(posId, true);
        // Each request asks for up to three express ads for the position, with both the express
        // view and images sized 400 by 320, and deep links allowed.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(posId)
                .setSupportDeepLink(true).setExpressViewAcceptedSize(400, 320).setImageAcceptedSize(400, 320).setAdCount(3)
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new AdLoadListener(this, context));
        // The load reports to AdLoadListener, so this returns the expressAd field as it stands
        // when the call returns. That is not necessarily an ad from this request, and it can be
        // null.
        return expressAd;
    }

    /**
     * Builds the view lists for the general bind: the logo is the only click view, and the
     * creative view is the button when one is given, otherwise the logo again.
     */
    public void bind(String TAG, Activity activity, final TTNativeExpressAd ad, final ViewGroup layout, View imgLogo, View btnCreativeView) {
        List<View> clickViewList = new ArrayList<>();
        List<View> creativeViewList = new ArrayList<>();
        clickViewList.add(imgLogo);
        if (btnCreativeView != null)
            creativeViewList.add(btnCreativeView);
        else creativeViewList.add(imgLogo);
        bind(TAG, activity, ad, layout, clickViewList, creativeViewList, new NativeAdInteractionListener(this));
    }


    public void bind(String TAG, final Activity activity, final TTNativeExpressAd ad, ViewGroup layout, List<View> clickViewList, List<View> creativeViewList, final TTNativeAd.AdInteractionListener nativeAdInteractionListener) {

    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void addRandomAd(Activity activity) {
        if (AppConfig.replaceflag_IS_SHOW_AD) {
            TTNativeExpressAd ad = getInstance().getAd(activity, AppConfig.replaceflag_AD_ID);
            // A null ad, which is what getAd returns while ads are disabled, shows nothing.
            if (ad != null) {
                ad.showInteractionExpressAd(activity);
            }
        }
    }
}

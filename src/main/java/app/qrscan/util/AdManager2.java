package app.qrscan.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.qrscan.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdManager2 {

    private TTAdNative mTTAdNative;
    private static AdManager2 mTTAdManager;
    TTNativeExpressAd TTNativeExpressAd;
    HashMap<String, List<TTNativeExpressAd>> map = new HashMap<>();
    HashMap<String, Boolean> refreshMap = new HashMap<>();

    private void setRefreshing(String posId, boolean res) {
        refreshMap.put(posId, res);

    }

    Context context;

    private AdManager2() {
    }


    public static AdManager2 getInstance() {
        if (mTTAdManager == null) {
            synchronized (AdManager2.class) {
                mTTAdManager = new AdManager2();
            }
        }
        return mTTAdManager;
    }


    public TTNativeExpressAd getAd(Context context, String posId) {
        if (!AppConfig.replaceflag_IS_SHOW_AD)
            return null;
        if (mTTAdNative == null) {
            mTTAdNative = AdManager.get().createAdNative(context);
        }
        setRefreshing(posId, true);
        AdSlot adSlot = new AdSlot.Builder().setCodeId(posId)
                .setSupportDeepLink(true).setExpressViewAcceptedSize(400, 320).setImageAcceptedSize(400, 320).setAdCount(3)
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new AdLoadListener(this, context));
        return TTNativeExpressAd;
    }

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
}

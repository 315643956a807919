package app.qrscan.util;

import android.content.Context;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.qrscan.StringDecoder;

import java.util.List;

class AdLoadListener implements TTAdNative.NativeExpressAdListener {
    final AdManager2 adManager2;
    final Context context;

    AdLoadListener(AdManager2 adManager2, Context context) {
        this.adManager2 = adManager2;
        this.context = context;
    }

    @Override
    public void onError(int code, String message) {
        Toast.makeText(context, new StringBuilder(StringDecoder.decodeString("")).append(message).append(StringDecoder.decodeString("")).append(code).toString(), 0).show();
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.isEmpty()) {
            return;
        }
        for (TTNativeExpressAd ad : ads) {
            ad.render();
        }
        adManager2.TTNativeExpressAd = ads.get(0);
    }
}

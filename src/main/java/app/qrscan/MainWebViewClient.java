/*
 * Web view client that decides where each link opens and, after each page load, schedules a
 * delayed message, updates the forward button and runs script snippets in the page. Urls the
 * activity refuses go to a third-party app. Allowed urls stay in the web view, unless an
 * inner-domain list is set and the url matches none of its entries; such urls open in an external
 * browser.
 */
package app.qrscan;

import android.os.Build;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.prilaren.dfbbebfi.urlhttp.AutoJSPlugin;

class MainWebViewClient extends WebViewClient {
    final MainActivity activity;

    MainWebViewClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Returning true stops the web view from loading the url itself; false lets it load as
        // usual.
        if (activity.urlCanLoad(url.toLowerCase())) {

            if (!AppConfig.replaceflag_innerDomain.equals("")) {
                boolean isOut = true;
                for (String domain : AppConfig.replaceflag_innerDomain.split(",")) {
                    if (url.toLowerCase().contains(domain.toLowerCase())) {
                        isOut = false;
                        break;
                    }
                }
                if (isOut) {
                    MainActivity.openBrowser(activity.currentActivity, url);
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            activity.startThirdpartyApp(url);
            return true;
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);

        // Sends message 0 to the activity's delay handler 5000 ms after each page finishes
        // loading.
        activity.delayHandler.sendEmptyMessageDelayed(0, 5000);

        // The forward-button update runs only on API 16 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            activity.changGoForwardButton(webView);

        }

        // AutoJSPlugin supplies the script, and it prefers a bundled asset over the configured
        // one.
        if (!"".equals(AppConfig.replaceflag_INJECT_JS)) {
            activity.webView.evaluateJavascript(AutoJSPlugin.getAutoJs(activity.currentActivity, AppConfig.replaceflag_INJECT_JS), null);
        }

        // This extra script runs only when config disallows copying.
        if (!AppConfig.replaceflag_IS_CAN_COPY) {
            activity.webView.evaluateJavascript(StringDecoder.decodeString(""), null);
        }

        activity.webView.evaluateJavascript(StringDecoder.decodeString("") +
                (AppConfig.replaceflag_IS_FULLVIDEO_INBROWSER ? StringDecoder.decodeString("") : "") +
                StringDecoder.decodeString(""), null);

    }
}

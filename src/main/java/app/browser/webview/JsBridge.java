/*
 * Methods that page JavaScript can call through the WebView's JavaScript interface; each writes
 * into shared app state or the WebViewHelper.
 */
package app.browser.webview;

import android.webkit.JavascriptInterface;

import app.qrscan.AppState;
import app.qrscan.StringDecoder;

/**
 * JS交互
 */
public class JsBridge {

    final WebViewHelper webViewHelper;

    public JsBridge(WebViewHelper webViewHelper) {
        this.webViewHelper = webViewHelper;
    }

    @JavascriptInterface
    public void getSource(String value) {
        String marker = StringDecoder.decodeString("");
        // Only the two recognised values change the flag: the first sets it true and the second
        // sets it false. Any other value leaves it unchanged.
        if (marker.equals(value) || StringDecoder.decodeString("").equals(value)) {
            AppState.isVerticalVideo = marker.equals(value);
        }
    }

    @JavascriptInterface
    public void down(String url, String text) {
        //base64 -> file
        WebViewHelper.base64ToFile(webViewHelper.context, url, text);
    }

    @JavascriptInterface
    public void openImage(String img) {
        // The callback is cleared after one call, so each registered callback gets at most one
        // image.
        if (webViewHelper.callback != null) {
            webViewHelper.callback.call(img);
            webViewHelper.callback = null;
        }
    }
}

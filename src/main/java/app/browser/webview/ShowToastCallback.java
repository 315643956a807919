/*
 * Takes a permission-style result flag and shows a toast in the helper's context only when it is
 * false.
 */
package app.browser.webview;

import app.qrscan.StringDecoder;
import app.qrscan.util.ObjectCallback;
import app.qrscan.util.ToastUtils;

class ShowToastCallback implements ObjectCallback {
    final ChromeClient chromeClient;

    ShowToastCallback(ChromeClient client) {
        this.chromeClient = client;
    }

    @Override
    public void CallBack(Object state) {
        // The state must be a Boolean; null or any other type makes this unboxing cast throw.
        final boolean granted = (boolean) state;
        if (!granted) {
            ToastUtils.showToast(chromeClient.webViewHelper.context, StringDecoder.decodeString(""));
        }
    }
}

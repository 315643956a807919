/*
 * Negative button for ChromeClient's alert and confirm dialogs. Cancelling makes a page's confirm
 * call return false, and a null result is skipped.
 */
package app.browser.webview;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

class JsCancelListener implements DialogInterface.OnClickListener {
    final ChromeClient chromeClient;
    final JsResult result;

    JsCancelListener(ChromeClient client, JsResult jsResult) {
        this.chromeClient = client;
        this.result = jsResult;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (result != null) {
            result.cancel();
        }
    }
}

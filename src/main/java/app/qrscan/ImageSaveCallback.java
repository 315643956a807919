/*
 * Takes the PNG data URL from the image bridge and saves it to Downloads. The file name is
 * "image_", then the current time in milliseconds, then ".png".
 */
package app.qrscan;

import app.browser.webview.WebViewHelper;

class ImageSaveCallback implements WebViewHelper.Callback {
    final WebViewActivity activity;

    ImageSaveCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(String data) {
        WebViewHelper.base64ToFile(activity, data, "image_" + System.currentTimeMillis() + ".png");
    }
}

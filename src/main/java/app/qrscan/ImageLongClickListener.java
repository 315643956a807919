/*
 * On a long press over an image, saves that image as a PNG. It first stores an ImageSaveCallback
 * on the helper, then runs a script that loads the image with anonymous CORS, draws it onto a
 * same-sized canvas and passes the canvas's PNG data URL to the page's android bridge. Any other
 * hit type returns false, so the default long-press handling continues.
 */
package app.qrscan;

import android.view.View;

import com.tencent.smtt.sdk.WebView;

class ImageLongClickListener implements View.OnLongClickListener {
    final WebViewActivity activity;

    ImageLongClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        WebView.HitTestResult result = activity.webView.getHitTestResult();
        if (result == null || result.getType() != WebView.HitTestResult.IMAGE_TYPE) {
            return false;
        }
        activity.helper.callback = new ImageSaveCallback(activity);
        activity.webView.evaluateJavascript("(function(){var img=new Image();img.crossOrigin='anonymous';"
                + "img.onload=function(){var c=document.createElement('canvas');c.width=img.width;c.height=img.height;"
                + "c.getContext('2d').drawImage(img,0,0);android.openImage(c.toDataURL('image/png'));};"
                + "img.src='" + result.getExtra().replace("'", "\\'") + "';})()", null);
        return true;
    }
}

/*
 * Used by the allow button of ChromeClient's geolocation prompt. It grants the stored origin with
 * retain set to false, so the grant is not remembered after this request.
 */
package app.browser.webview;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;

class GeoAllowListener implements DialogInterface.OnClickListener {
    final ChromeClient chromeClient;
    final GeolocationPermissionsCallback callback;
    final String origin;

    GeoAllowListener(ChromeClient client, GeolocationPermissionsCallback callback, String origin) {
        this.chromeClient = client;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.invoke(origin, true, false);
    }
}

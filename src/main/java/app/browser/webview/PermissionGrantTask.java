/*
 * Run on the UI thread by ChromeClient.onPermissionRequest. The grant to the page follows straight
 * after the runtime permission request and does not wait for its outcome.
 */
package app.browser.webview;

import com.tencent.smtt.export.external.interfaces.PermissionRequest;

class PermissionGrantTask implements Runnable {
    final ChromeClient chromeClient;
    final PermissionRequest request;

    PermissionGrantTask(ChromeClient client, PermissionRequest request) {
        this.chromeClient = client;
        this.request = request;
    }

    @Override
    public void run() {
        chromeClient.requestPermissions(request.getResources());
        request.grant(request.getResources());
    }
}

/*
 * Dialog button listener whose click adds nothing beyond the dialog's own handling.
 */
package app.browser.webview;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final ChromeClient chromeClient;

    NoOpDialogClickListener(ChromeClient client) {
        this.chromeClient = client;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}

/*
 * When confirmed, loads the dialog's input text in the browser WebView. The text goes to loadUrl
 * unchanged, with no scheme added.
 */
package app.qrscan;

import android.content.DialogInterface;
import android.widget.EditText;

class SearchConfirmListener implements DialogInterface.OnClickListener {
    final WebViewActivity activity;
    final EditText input;

    SearchConfirmListener(WebViewActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.webView.loadUrl(input.getText().toString());
    }
}

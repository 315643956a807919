package app.qrscan;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final MainActivity activity;

    SearchEditorActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false for any other action leaves it to the editor's default handling.
        if (actionId != EditorInfo.IME_ACTION_GO) {
            return false;
        }
        String url = v.getText().toString().trim();
        if (!url.contains("://")) {
            url = "http://" + url;
        }
        activity.webView.loadUrl(url);
        return true;
    }
}

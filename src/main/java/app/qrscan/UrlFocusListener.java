/*
 * Focus handler for the address field. Gaining focus clears the field when the web view has a url;
 * losing focus fills the field with the page title, shortened, and hides the soft keyboard.
 */
package app.qrscan;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class UrlFocusListener implements View.OnFocusChangeListener {
    final MainActivity activity;

    UrlFocusListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (activity.webView != null) {
            if (hasFocus) {
                String url = activity.webView.getUrl();
                // With no url loaded yet, focusing leaves the field's text unchanged.
                if (url == null) return;
                activity.searchEditText.setText("");
            } else {
                String title = activity.webView.getTitle();
                // A title over 14 characters is cut to its first 14 plus "...", so a 20-character
                // title shows 17 characters; a null title is set as is.
                if (title != null && title.length() > 14) {
                    activity.searchEditText.setText(title.subSequence(0, 14) + "...");
                } else {
                    activity.searchEditText.setText(title);
                }
                // 得到InputMethodManager的实例
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(StringDecoder.decodeString(""));
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }
}

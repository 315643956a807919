/*
 * Text watcher on the search field. Its before-change and on-change callbacks are empty; only
 * afterTextChanged does anything, and it reads the field's current text from the activity.
 */
package app.qrscan;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final MainActivity activity;

    SearchTextWatcher(MainActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {

        String content = null;
        // The text comes from the activity's field, not from the passed Editable, and is checked
        // for null before toString.
        if (activity.searchEditText.getText() != null) {
            content = activity.searchEditText.getText().toString();
        }
        if (content != null) {
            if (activity.searchEditText.getText().toString().equalsIgnoreCase("")) {
            }
        }
    }
}

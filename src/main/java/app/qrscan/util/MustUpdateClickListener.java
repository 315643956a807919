/*
 * Dialog button handler that ends the process only when the mustUpdate string given at
 * construction equals one decoded value. Any other value leaves only the dialog's default
 * dismissal.
 */
package app.qrscan.util;

import android.content.DialogInterface;

import app.qrscan.StringDecoder;

class MustUpdateClickListener implements DialogInterface.OnClickListener {
    final DialogHolder dialogHolder;
    final String mustUpdate;

    MustUpdateClickListener(DialogHolder dialogHolder, String mustUpdate) {
        this.dialogHolder = dialogHolder;
        this.mustUpdate = mustUpdate;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // mustUpdate must not be null, because equals is called on it.
        if (mustUpdate.equals(StringDecoder.decodeString(""))) {
            System.exit(0);
        }
    }
}

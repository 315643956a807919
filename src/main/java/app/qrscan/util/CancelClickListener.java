/*
 * Dialog button handler that cancels its dialog, which also runs any cancel listener registered on
 * that dialog.
 */
package app.qrscan.util;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final RegistrationClickListener registrationClickListener;

    CancelClickListener(RegistrationClickListener registrationClickListener) {
        this.registrationClickListener = registrationClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}

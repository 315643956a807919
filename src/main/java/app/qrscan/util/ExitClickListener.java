/*
 * Dialog button handler that ends the whole process with System.exit(0) as soon as the button is
 * pressed, so no further activity lifecycle callbacks run.
 */
package app.qrscan.util;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
    final RegistrationClickListener registrationClickListener;

    ExitClickListener(RegistrationClickListener registrationClickListener) {
        this.registrationClickListener = registrationClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        System.exit(0);
    }
}

/*
 * Dialog button handler that ends the whole process with status zero when clicked, keeping the
 * registration listener that created it.
 */
package app.qrscan.util;

import android.content.DialogInterface;

class ExitClickListener2 implements DialogInterface.OnClickListener {
    final RegistrationClickListener this$0;

    ExitClickListener2(RegistrationClickListener listener) {
        this.this$0 = listener;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        System.exit(0);
    }
}

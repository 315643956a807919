/*
 * Dialog button handler that cancels its dialog, whichever button index was pressed.
 */
package app.qrscan;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}

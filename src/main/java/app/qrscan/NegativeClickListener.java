/*
 * Negative button of the camera prompt started by CameraClickListener. It dismisses the dialog and
 * opens nothing.
 */
package app.qrscan;

import android.content.DialogInterface;

class NegativeClickListener implements DialogInterface.OnClickListener {
    final CameraClickListener cameraClickListener;

    NegativeClickListener(CameraClickListener cameraClickListener) {
        this.cameraClickListener = cameraClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

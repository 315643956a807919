/*
 * Positive button of the camera prompt. It adds a random ad to the main activity, then launches
 * the image capture intent through MainActivity.openCamera.
 */
package app.qrscan;

import android.content.DialogInterface;

import app.qrscan.util.AdManager;

class PositiveClickListener implements DialogInterface.OnClickListener {
    final CameraClickListener cameraClickListener;

    PositiveClickListener(CameraClickListener cameraClickListener) {
        this.cameraClickListener = cameraClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AdManager.addRandomAd(cameraClickListener.activity.currentActivity);
        cameraClickListener.activity.openCamera();
    }
}

/*
 * Binds FileDownloader's service inside this process, then builds MainActivity and prints its
 * title, whether each of four layers is shown, the countdown text, the web view's URL, and every
 * AlertDialog still showing. This gives a readable snapshot of the start-up screen without an
 * emulator.
 */
package app.qrscan;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.view.View;
import android.widget.TextView;

import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric, its host here, and prints what the screen shows:
 * mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /** The host's part: FileDownloader's service, bound in this process. */
    static void bindDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        // The binding is faked by registering the service's binder under its component name, so
        // FileDownloader finds the service without a separate process.
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SharedMainProcessService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SharedMainProcessService.class), service.onBind(null));
    }

    @Test
    public void start() {
        bindDownloadService();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("== " + activity.getTitle());
        // isShown is true only when the view and all of its ancestors are visible, so a visible
        // layer inside a hidden parent prints hidden.
        int[] layers = {R.id.welcome_layout, R.id.laws_layout, R.id.website_frame, R.id.download_panel};
        for (int id : layers) {
            View layer = activity.findViewById(id);
            System.out.println(activity.getResources().getResourceEntryName(id) + ": "
                    + (layer.isShown() ? "visible" : "hidden"));
        }
        System.out.println("countdown: " + ((TextView) activity.findViewById(R.id.countdown_text)).getText());
        System.out.println("web view: " + activity.webView.getUrl());
        // Dialogs dismissed since start remain in the shown list, so isShowing filters them out.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog instanceof AlertDialog) {
                System.out.println("dialog: " + shadowOf((AlertDialog) dialog).getTitle()
                        + " | " + shadowOf((AlertDialog) dialog).getMessage());
            }
        }
    }
}

/*
 * Base class for the app's Robolectric tests. launchMain runs Start.bindDownloadService before
 * building MainActivity. The dialog, click and idle helpers let a test press dialog buttons and
 * then run whatever the press posted to the main looper. systemWebView reaches the platform
 * WebView behind the SDK view so its shadow can be inspected. assertExits checks code that calls
 * System.exit without stopping the test JVM.
 */
package app.qrscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import app.qrscan.util.NetworkUtils;

/** Launches the app as Start does and puts the settings that tests change back. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Runs after each test, so every static flag a test changes is back at these values for the
     * next test; any other static flag a test changes needs to be added here.
     */
    @After
    public void resetSettings() {
        AppConfig.replaceflag_IS_SHOW_REGLAWS = true;
        AppConfig.replaceflag_IS_SHOW_AD = false;
        AppConfig.replaceflag_innerDomain = "";
        AppConfig.replaceflag_INJECT_JS = "";
        AppConfig.replaceflag_IS_CAN_COPY = true;
        AppState.isVerticalVideo = false;
        NetworkUtils.isNetworkAvailable = true;
        NetworkUtils.isWifiAvailable = true;
    }

    static MainActivity launchMain() {
        Start.bindDownloadService();
        // setup drives create, start, resume and visibility, so views and listeners already exist
        // when the test starts.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static AlertDialog latestDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    static void click(AlertDialog dialog, int which) {
        // Idling after the click runs the work the listener posted, so the test sees its effect.
        dialog.getButton(which).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ShadowWebView systemWebView(com.tencent.smtt.sdk.WebView webView) {
        // getView must return the platform WebView for this cast and the shadow lookup to work.
        return shadowOf((WebView) webView.getView());
    }

    /** Runs the action and checks that it ends the process, which a SecurityManager stops here. */
    @SuppressWarnings("removal")
    static void assertExits(Runnable action) {
        SecurityManager previous = System.getSecurityManager();
        // checkPermission allows everything, including the setSecurityManager call in finally,
        // while checkExit throws. This turns System.exit into a catchable exception that carries
        // the status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            // fail throws an AssertionError, not a SecurityException, so it escapes the catch. An
            // exit with any status other than 0 fails the equality check.
            fail("the process did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
    }
}

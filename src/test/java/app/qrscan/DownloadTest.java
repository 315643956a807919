/*
 * Exercises the page-download panel of MainActivity against a local HTTP server on a loopback
 * port, and also the WebViewActivity download path that goes through the system DownloadManager.
 * startServer brings up the server before each test, and stopServer tears it down and clears the
 * temp folder. The handler writes BODY in two parts, and for /slow it waits on release between
 * them after counting down requested, so a test can act while a transfer is under way. waitFor
 * polls a condition while running the main looper, so listener callbacks posted there get to run.
 * Tests that need a finished file go through downloadToDir.
 */
package app.qrscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.qrscan.util.NetworkUtils;

/** By name, so that pause, whose pause-all state FileDownloader keeps for the whole JVM, runs last. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DownloadTest extends AppTestBase {
    /**
     * Twenty bytes served for every path; both the declared Content-Length and the final
     * file-content check depend on this exact text.
     */
    static final byte[] BODY = "qrscan download body".getBytes();
    /**
     * Shared temp folder that downloadToDir writes into; stopServer empties and removes it after
     * each test.
     */
    final File dir = new File(System.getProperty("java.io.tmpdir"), "qrscan-downloads");
    HttpServer server;
    String base;
    /**
     * Counted down by the server once a /slow request has sent its first four bytes, so a test
     * knows the download is in progress before it pauses.
     */
    final CountDownLatch requested = new CountDownLatch(1);
    /**
     * Holds each /slow handler between its two writes; stopServer counts it down so a blocked
     * handler finishes instead of waiting out its ten-second cap.
     */
    final CountDownLatch release = new CountDownLatch(1);

    @Before
    public void startServer() throws Exception {
        dir.mkdirs();
        // Port 0 lets the system choose a free port, which is read back when base is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The file name comes from the request path with slashes turned into dashes: /file
            // gives qrscan-file.bin and /slow gives qrscan-slow.bin, which are the names the tests
            // look for in dir.
            exchange.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"qrscan" + path.replace('/', '-') + ".bin\"");
            // Declares the full 20-byte length up front, so the client expects the remaining 16
            // bytes after the pause.
            exchange.sendResponseHeaders(200, BODY.length);
            try (OutputStream out = exchange.getResponseBody()) {
                // Sends and flushes only the first four bytes, so the client has received data
                // before the /slow handler blocks.
                out.write(BODY, 0, 4);
                out.flush();
                if (path.equals("/slow")) {
                    requested.countDown();
                    // Waits at most ten seconds; if nothing releases it, the rest of the body is
                    // still written after the timeout.
                    release.await(10, TimeUnit.SECONDS);
                }
                out.write(BODY, 4, BODY.length - 4);
            } catch (Exception ignored) {
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // Releasing first lets a waiting /slow handler finish before stop(0) closes the server
        // without delay.
        release.countDown();
        server.stop(0);
        // Each downloaded file must be deleted first, because File.delete on a directory only
        // succeeds once the directory is empty.
        for (File file : dir.listFiles()) {
            file.delete();
        }
        dir.delete();
    }

    /**
     * Tries up to 200 times, sleeping 50 ms and then running up to 100 ms of main-looper work on
     * each pass, which is about ten seconds of real sleep. It then asserts the condition, so a
     * timeout fails the test.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Runs the main looper so callbacks that the download listener posts there can take
            // effect between checks.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Offers a page download, as the web view does, and presses start. */
    static MainActivity offerDownload(String url) {
        MainActivity activity = launchMain();
        // Calls the listener that the activity set on its web view directly, passing a MIME type
        // and BODY's length, as a download link on a page would.
        systemWebView(activity.webView).getDownloadListener().onDownloadStart(url, "", "", "application/octet-stream", BODY.length);
        assertEquals(View.VISIBLE, activity.downloadPanel.getVisibility());
        // After start, the start button disables itself and pause becomes enabled, which is the
        // panel's running state.
        activity.downloadAddButton.performClick();
        assertFalse(activity.downloadAddButton.isEnabled());
        assertTrue(activity.downloadPauseButton.isEnabled());
        return activity;
    }

    /** The panel's task into a folder that exists, since the path the panel gives is hidden. */
    int downloadToDir(MainActivity activity, String url) {
        // The true flag treats the given path as a directory, so the file name comes from the
        // server's Content-Disposition header. The listener is the DownloadTaskListener and
        // DownloadClickListener pair the panel uses, so its toasts and panel changes can be
        // checked. Returns the task id used to query status.
        return FileDownloader.getImpl().create(url).setPath(dir.getPath(), true)
                .setListener(new DownloadTaskListener(new DownloadClickListener(activity, url))).start();
    }

    @Test
    public void panelStartFailsOnTheHiddenPathAndEnablesStartAgain() throws Exception {
        MainActivity activity = offerDownload(base + "/file");
        // Start is enabled again only after the failure callback has run, and the latest toast
        // then begins with 下载失败：.
        waitFor(() -> activity.downloadAddButton.isEnabled());
        assertFalse(activity.downloadPauseButton.isEnabled());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("下载失败："));
        // A failed start leaves the panel on screen so the user can try again.
        assertEquals(View.VISIBLE, activity.downloadPanel.getVisibility());
    }

    @Test
    public void completedDownloadToastsThePathAndHidesThePanel() throws Exception {
        MainActivity activity = offerDownload(base + "/file");
        // Waits for the panel's own attempt to end before starting the download into dir.
        waitFor(() -> activity.downloadAddButton.isEnabled());
        downloadToDir(activity, base + "/file");
        // String.valueOf turns a missing toast into the text "null", so the check can run before
        // any toast exists.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("下载完成："));
        File file = new File(dir, "qrscan-file.bin");
        assertEquals("下载完成：" + file.getPath(), ShadowToast.getTextOfLatestToast());
        assertEquals(new String(BODY), new String(Files.readAllBytes(file.toPath())));
        // Runs pending main-thread work before the panel's visibility is checked.
        idle();
        assertEquals(View.GONE, activity.downloadPanel.getVisibility());
    }

    @Test
    public void pausePausesTheRunningDownload() throws Exception {
        MainActivity activity = offerDownload(base + "/slow");
        // Both the panel's task and this one request /slow; the first request to reach the handler
        // releases the latch, and every /slow request then blocks on release.
        int id = downloadToDir(activity, base + "/slow");
        waitFor(() -> requested.getCount() == 0);
        // Pause switches the buttons back at once, before the download itself reports paused.
        activity.downloadPauseButton.performClick();
        assertTrue(activity.downloadAddButton.isEnabled());
        assertFalse(activity.downloadPauseButton.isEnabled());
        // The status is looked up by task id together with the path of the target file in dir.
        waitFor(() -> FileDownloader.getImpl().getStatus(id, new File(dir, "qrscan-slow.bin").getPath()) == FileDownloadStatus.paused);
        assertEquals(View.VISIBLE, activity.downloadPanel.getVisibility());
    }

    @Test
    public void browserDownloadChecksTheNetworkFirst() {
        String url = "https://example.com/files/app.apk";
        WebViewActivity browser = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", "https://example.com/")).setup().get();
        android.webkit.DownloadListener listener = systemWebView(browser.webView).getDownloadListener();
        DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);

        // Sets the static flag that NetworkUtils exposes, so real connectivity is not involved;
        // while it is false, only a toast appears and no request is queued.
        NetworkUtils.isNetworkAvailable = false;
        listener.onDownloadStart(url, "", "", "", 0);
        assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowOf(manager).getRequestCount());

        NetworkUtils.isNetworkAvailable = true;
        // With the network flag on, the request is queued straight away, with a destination named
        // from the last URL segment under the Download directory.
        listener.onDownloadStart(url, "", "", "", 0);
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
        DownloadManager.Request request = shadowOf(manager).getRequest(0);
        assertEquals(url, shadowOf(request).getUri().toString());
        assertTrue(shadowOf(request).getDestination().toString().endsWith("/Download/app.apk"));

        // Without Wi-Fi a confirmation dialog appears first. The count stays at 1 until the
        // positive button is pressed, which queues the second request.
        NetworkUtils.isWifiAvailable = false;
        listener.onDownloadStart(url, "", "", "", 0);
        AlertDialog dialog = latestDialog();
        assertEquals("当前为移动网络，确定下载吗？", shadowOf(dialog).getMessage());
        assertEquals(1, shadowOf(manager).getRequestCount());
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(2, shadowOf(manager).getRequestCount());
    }
}

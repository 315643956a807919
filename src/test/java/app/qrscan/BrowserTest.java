/*
 * End-to-end tests of the in-app browser under Robolectric. Each test opens WebViewActivity the
 * way the main screen does, then calls the web view client and chrome client callbacks directly,
 * as a page would. It then checks the effects: title, progress bar, header position, dialogs,
 * window flags, orientation, files in Downloads, and the replies recorded by an Answers object.
 * One Answers instance stands in for every callback type the browser answers, so a test reads the
 * whole sequence of replies from a single list.
 */
package app.qrscan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.browser.webview.JsBridge;
import app.browser.webview.WebViewHelper;

public class BrowserTest extends AppTestBase {
    /**
     * Its host differs from the example.org inner domain that openBrowser sets, which is what
     * makes MainActivity pass it to WebViewActivity.
     */
    static final String URL = "https://example.com/page";

    /** Records what the browser code answers the page. */
    static class Answers implements JsResult, SslErrorHandler, GeolocationPermissionsCallback, PermissionRequest,
            IX5WebChromeClient.CustomViewCallback {
        /**
         * Tests compare the whole list, so both the order and the number of replies matter.
         */
        final List<String> calls = new ArrayList<>();

        public void confirm() { calls.add("confirm"); }
        public void cancel() { calls.add("cancel"); }
        public void proceed() { calls.add("proceed"); }
        public void invoke(String origin, boolean allow, boolean retain) { calls.add(origin + " " + allow + " " + retain); }
        public Uri getOrigin() { return Uri.parse(URL); }
        /**
         * Only video capture is requested, so a full grant records "grant" followed by that one
         * constant.
         */
        public String[] getResources() { return new String[]{RESOURCE_VIDEO_CAPTURE}; }
        public void grant(String[] resources) { calls.add("grant " + resources[0]); }
        public void deny() { calls.add("deny"); }
        public void onCustomViewHidden() { calls.add("hidden"); }
    }

    /** Opens the browser the way the main screen does for a link to another domain. */
    static WebViewActivity openBrowser() {
        AppConfig.replaceflag_innerDomain = "example.org";
        MainActivity main = launchMain();
        // The return value is not checked; the test only needs the activity that this link makes
        // MainActivity start.
        main.webView.getWebViewClient().shouldOverrideUrlLoading(main.webView, URL);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Building with that intent carries the URL extra into WebViewActivity.onCreate, which
        // loads it.
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    static WebChromeClient chrome(WebViewActivity activity) {
        return activity.webView.getWebChromeClient();
    }

    /**
     * One press at fromY, a single move to toY and a release, all at x 300. The move's Y minus
     * fromY is the distance SlideTouchListener compares. The 200 ms of main-looper time lets the
     * header animation finish before the assertions.
     */
    static void drag(View view, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 300, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, 300, toY, 0));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    /**
     * Walks through one page visit. The title reaches the header, a link on the same host stays in
     * this web view and drives the progress bar, the reload and search buttons act on the page,
     * and back presses walk the history before closing the activity.
     */
    @Test
    public void browserShowsPageTitleProgressAndNavigates() {
        WebViewActivity activity = openBrowser();
        WebView webView = activity.webView;
        ShadowWebView page = systemWebView(webView);
        assertEquals(URL, webView.getUrl());
        chrome(activity).onReceivedTitle(webView, "示例页面");
        assertEquals("示例页面", activity.titleText.getText().toString());

        ProgressBar progressBar = activity.findViewById(R.id.progress_bar);
        // A link on the same host is not overridden, and starting it shows the progress bar.
        assertFalse(webView.getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.com/next"));
        assertEquals(View.VISIBLE, progressBar.getVisibility());
        // With no progress reported for two seconds, the bar advances to 95 by itself. The page's
        // report of 100 then fills it, and 200 ms later the bar is hidden.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(95, progressBar.getProgress());
        chrome(activity).onProgressChanged(webView, 100);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(100, progressBar.getProgress());
        assertEquals(View.GONE, progressBar.getVisibility());

        activity.findViewById(R.id.reload_button).performClick();
        // getReloadInvocations counts reload calls on the platform WebView, so a count of one
        // means the button reloaded exactly once.
        assertEquals(1, page.getReloadInvocations());
        activity.findViewById(R.id.search_button).performClick();
        AlertDialog search = latestDialog();
        EditText input = (EditText) shadowOf(search).getView();
        // The search dialog starts with the current URL, and the edited text it confirms becomes
        // the next URL.
        assertEquals(URL, input.getText().toString());
        input.setText("https://example.com/search?q=qr");
        click(search, AlertDialog.BUTTON_POSITIVE);
        assertEquals("https://example.com/search?q=qr", webView.getUrl());

        // With two history entries, the first back press goes back once and leaves nothing behind
        // the first page. The second back press therefore finishes the activity.
        page.pushEntryToHistory(URL);
        page.pushEntryToHistory("https://example.com/search?q=qr");
        activity.onBackPressed();
        assertEquals(1, page.getGoBackInvocations());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * A 20 px upward drag leaves the header fully visible. A 300 px upward drag fades it out and
     * moves it up, with the panel at 0. A 300 px downward drag restores the header and lowers the
     * panel by slide_panel_distance. The test therefore needs that dimension to be between 20 and
     * 300 px.
     */
    @Test
    public void headerSlidesAwayOnUpwardDragAndBackOnDownward() {
        WebViewActivity activity = openBrowser();
        View header = activity.findViewById(R.id.header);
        drag(activity.slidePanel, 800, 780);
        assertEquals(1f, header.getAlpha(), 0.01);
        drag(activity.slidePanel, 800, 500);
        assertEquals(0f, header.getAlpha(), 0.01);
        assertTrue(header.getTranslationY() < 0);
        assertEquals(0f, activity.slidePanel.getTranslationY(), 0.01);
        drag(activity.slidePanel, 500, 800);
        assertEquals(1f, header.getAlpha(), 0.01);
        assertEquals(0f, header.getTranslationY(), 0.01);
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.slide_panel_distance),
                activity.slidePanel.getTranslationY(), 0.01);
    }

    /**
     * The only reply recorded for a certificate error is cancel.
     */
    @Test
    public void sslErrorsAreCancelled() {
        WebViewActivity activity = openBrowser();
        Answers answers = new Answers();
        activity.webView.getWebViewClient().onReceivedSslError(activity.webView, answers, null);
        assertEquals(List.of("cancel"), answers.calls);
    }

    /**
     * Each dialog answers the page exactly once: positive confirms and negative cancels, for the
     * alert and the confirm dialog alike. That gives confirm, cancel, confirm, cancel. The two
     * dialog kinds carry different titles and show the page's message.
     */
    @Test
    public void jsAlertAndConfirmAnswerThePage() {
        WebViewActivity activity = openBrowser();
        Answers answers = new Answers();
        assertTrue(chrome(activity).onJsAlert(activity.webView, URL, "你好", answers));
        AlertDialog alert = latestDialog();
        assertEquals("提示", shadowOf(alert).getTitle());
        assertEquals("你好", shadowOf(alert).getMessage());
        click(alert, AlertDialog.BUTTON_POSITIVE);
        chrome(activity).onJsAlert(activity.webView, URL, "你好", answers);
        click(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(chrome(activity).onJsConfirm(activity.webView, URL, "删除吗？", answers));
        assertEquals("确认", shadowOf(latestDialog()).getTitle());
        click(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        chrome(activity).onJsConfirm(activity.webView, URL, "删除吗？", answers);
        click(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(List.of("confirm", "cancel", "confirm", "cancel"), answers.calls);
    }

    /**
     * The geolocation prompt shows only the host, example.com, taken from the origin, and
     * accepting it allows without retaining. Web permission requests are granted without a dialog,
     * and the test idles the main looper before reading the grant.
     */
    @Test
    public void geolocationAndWebPermissionsAreGranted() {
        WebViewActivity activity = openBrowser();
        Answers answers = new Answers();
        chrome(activity).onGeolocationPermissionsShowPrompt("https://example.com", answers);
        AlertDialog prompt = latestDialog();
        assertEquals("example.com", shadowOf(prompt).getMessage());
        click(prompt, AlertDialog.BUTTON_POSITIVE);
        assertTrue(answers.calls.contains("https://example.com true false"));

        answers.calls.clear();
        chrome(activity).onPermissionRequest(answers);
        idle();
        assertEquals(List.of("grant " + PermissionRequest.RESOURCE_VIDEO_CAPTURE), answers.calls);
    }

    /**
     * The first half uses the array callback: the chooser wraps a GET_CONTENT intent for images,
     * and an OK result with a Uri reaches the page as a one-element array. The second half uses
     * the single-Uri callback with a cancelled result, which reaches the page as null.
     */
    @Test
    public void fileChooserHandsThePickedImageToThePage() {
        WebViewActivity activity = openBrowser();
        List<Object> received = new ArrayList<>();
        chrome(activity).onShowFileChooser(activity.webView, received::add, null);
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        Uri image = Uri.parse("content://media/external/images/1");
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(image));
        assertArrayEquals(new Uri[]{image}, (Uri[]) received.get(0));

        chrome(activity).openFileChooser(received::add, "image/*", "");
        chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertEquals(2, received.size());
        assertNull(received.get(1));

        // A helper on a plain Activity cannot open a chooser: onShowFileChooser returns false and
        // openFileChooser answers null at once, which brings the count to three.
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        WebView otherView = new WebView(other);
        new WebViewHelper(other, otherView, new ProgressBar(other));
        assertFalse(otherView.getWebChromeClient().onShowFileChooser(otherView, received::add, null));
        otherView.getWebChromeClient().openFileChooser(received::add, "image/*", "");
        assertEquals(3, received.size());
        assertNull(received.get(2));
    }

    /**
     * Showing a custom view adds it to the window's decor view, hides the web view, sets
     * FLAG_FULLSCREEN and requests orientation 0, SCREEN_ORIENTATION_LANDSCAPE. The direction
     * button, added last to the decor view, switches the orientation to 1, portrait, and changes
     * its label. The button is hidden after 60 seconds.
     */
    @Test
    public void fullScreenVideoWithDirectionButtonAndBack() {
        WebViewActivity activity = openBrowser();
        Answers answers = new Answers();
        FrameLayout video = new FrameLayout(activity);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        chrome(activity).onShowCustomView(video, answers);
        assertSame(decor, video.getParent());
        assertEquals(View.GONE, activity.webView.getVisibility());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(0, activity.getRequestedOrientation());
        Button direction = (Button) decor.getChildAt(decor.getChildCount() - 1);
        direction.performClick();
        assertEquals(1, activity.getRequestedOrientation());
        assertEquals("横屏", direction.getText().toString());
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals(View.GONE, direction.getVisibility());

        // Repeated calls return the same ProgressBar instance, so the loading view is created once
        // and reused.
        View loading = chrome(activity).getVideoLoadingProgressView();
        assertTrue(loading instanceof ProgressBar);
        assertSame(loading, chrome(activity).getVideoLoadingProgressView());

        // Back in full screen only leaves full screen. The custom view callback is told the view
        // is hidden, the video and the button leave the decor view, the web view becomes visible
        // again and the flag is cleared, and the activity keeps running.
        activity.onBackPressed();
        assertEquals(List.of("hidden"), answers.calls);
        assertNull(video.getParent());
        assertNull(direction.getParent());
        assertEquals(View.VISIBLE, activity.webView.getVisibility());
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertFalse(activity.isFinishing());
    }

    /**
     * The bridge is the object the page reaches under the name android. In this test, only the
     * empty argument makes getSource set AppState.isVerticalVideo. down writes the decoded bytes
     * of a base64 data URL under the given name in the public Downloads directory and toasts the
     * saved path. openImage saves a file only after a long press on an image, and only on the
     * first call, so the file count goes 1, 1, 2, 2.
     */
    @Test
    public void jsBridgeReadsSourceSavesFilesAndLongPressedImages() throws Exception {
        WebViewActivity activity = openBrowser();
        ShadowWebView page = systemWebView(activity.webView);
        JsBridge bridge = (JsBridge) page.getJavascriptInterface("android");
        bridge.getSource("other");
        assertFalse(AppState.isVerticalVideo);
        bridge.getSource("");
        assertTrue(AppState.isVerticalVideo);

        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        bridge.down("data:text/plain;base64,5LqM57u056CB", "code.txt");
        File saved = new File(downloads, "code.txt");
        // The saved file must hold the UTF-8 text that the data URL encodes, and the toast must
        // name the file's absolute path.
        assertEquals("二维码", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
        assertEquals("已保存到：" + saved.getAbsolutePath(), ShadowToast.getTextOfLatestToast());

        bridge.openImage("data:image/png;base64,iVBORw0KGgo=");
        assertEquals(1, downloads.list().length);
        // The hit test result marks the long-pressed element as an image at this URL, which is
        // what the long-click listener reads.
        page.setHitTestResult(ShadowWebView.createHitTestResult(android.webkit.WebView.HitTestResult.IMAGE_TYPE, "https://example.com/qr.png"));
        View pageView = activity.webView.getView();
        assertTrue(shadowOf(pageView).getOnLongClickListener().onLongClick(pageView));
        // The long press runs script that loads the image by its URL and passes it back through
        // android.openImage.
        assertTrue(page.getLastEvaluatedJavascript().contains("img.src='https://example.com/qr.png'"));
        assertTrue(page.getLastEvaluatedJavascript().contains("android.openImage("));
        bridge.openImage("data:image/png;base64,iVBORw0KGgo=");
        assertEquals(2, downloads.list().length);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("已保存到："));
        bridge.openImage("data:image/png;base64,iVBORw0KGgo=");
        assertEquals(2, downloads.list().length);
    }
}

/*
 * Drives MainActivity through its start-up layers and its web view: the licence dialog, the
 * agreement layer, the welcome countdown, in-app and external navigation, page-finish scripting,
 * toolbar address entry, and the camera button. Each test launches the activity, changes static
 * AppConfig flags where it needs another path, and checks view visibility, the web view's URL,
 * started intents, and the latest dialog or toast. Main-looper time is advanced by hand so delayed
 * messages such as the countdown can run.
 */
package app.qrscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;

import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

public class MainActivityTest extends AppTestBase {
    @Test
    public void startShowsLicenceAndPageThenCountdownHidesWelcome() {
        // With this flag off the agreement layer stays hidden, so three seconds of looper time are
        // enough for the countdown to hide the welcome layer.
        AppConfig.replaceflag_IS_SHOW_REGLAWS = false;
        MainActivity activity = launchMain();
        assertEquals("软件注册", shadowOf(latestDialog()).getTitle());
        assertEquals("https://www.example.com/", activity.webView.getUrl());
        assertEquals(View.GONE, activity.lawsLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.welcomeLayout.getVisibility());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.GONE, activity.welcomeLayout.getVisibility());
    }

    @Test
    public void welcomeStaysWhileAgreementIsOpenAndMessageZeroJumps() {
        MainActivity activity = launchMain();
        // While the agreement layer is visible, the countdown leaves the welcome layer showing.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, activity.welcomeLayout.getVisibility());
        activity.lawsLayout.setVisibility(View.GONE);
        // Message 1 alone does not hide the welcome layer; message 0 does.
        activity.delayHandler.sendEmptyMessage(1);
        idle();
        assertEquals(View.VISIBLE, activity.welcomeLayout.getVisibility());
        activity.delayHandler.sendEmptyMessage(0);
        idle();
        assertEquals(View.GONE, activity.welcomeLayout.getVisibility());
    }

    @Test
    public void agreementNeedsTheCheckboxAndLinkShowsTheFrame() {
        MainActivity activity = launchMain();
        // The agreement link opens the website frame.
        activity.findViewById(R.id.laws_link).performClick();
        assertEquals(View.VISIBLE, activity.websiteFrame.getVisibility());
        activity.lawsAgreeButton.performClick();
        assertEquals(View.VISIBLE, activity.lawsLayout.getVisibility());
        CheckBox checkBox = activity.findViewById(R.id.laws_check_box);
        // Checking and then unchecking leaves the box clear, so the agree button still does
        // nothing.
        checkBox.setChecked(true);
        checkBox.setChecked(false);
        activity.lawsAgreeButton.performClick();
        assertEquals(View.VISIBLE, activity.lawsLayout.getVisibility());
        checkBox.setChecked(true);
        activity.lawsAgreeButton.performClick();
        assertEquals(View.GONE, activity.lawsLayout.getVisibility());
        assertEquals(View.GONE, activity.welcomeLayout.getVisibility());
    }

    @Test
    public void navigationKeepsInnerDomainAndSendsOthersOut() {
        MainActivity activity = launchMain();
        WebView webView = activity.webView;
        // innerDomain is a comma-separated list matched regardless of case, so an upper-case host
        // stays inside the app; with an empty list, every http link stays inside.
        AppConfig.replaceflag_innerDomain = "example.com,example.org";
        assertFalse(webView.getWebViewClient().shouldOverrideUrlLoading(webView, "https://WWW.EXAMPLE.ORG/a"));
        // A host outside the list returns true and opens WebViewActivity with the URL as its url
        // extra.
        assertTrue(webView.getWebViewClient().shouldOverrideUrlLoading(webView, "https://other.net/b"));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://other.net/b", browser.getStringExtra("url"));
        AppConfig.replaceflag_innerDomain = "";
        assertFalse(webView.getWebViewClient().shouldOverrideUrlLoading(webView, "https://other.net/b"));

        // Non-http schemes are handed to an intent. With checkActivities on, a scheme that no app
        // handles produces a toast.
        assertTrue(webView.getWebViewClient().shouldOverrideUrlLoading(webView, "tel:10086"));
        assertEquals("tel:10086", shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        webView.getWebViewClient().shouldOverrideUrlLoading(webView, "weixin://scan");
        assertEquals("未安装对应应用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageFinishedSetsForwardButtonAndRunsScripts() throws Exception {
        AppConfig.replaceflag_IS_SHOW_REGLAWS = false;
        MainActivity activity = launchMain();
        ShadowWebView page = systemWebView(activity.webView);
        // On the first page there is no forward history, and an empty INJECT_JS runs nothing.
        activity.webView.getWebViewClient().onPageFinished(activity.webView, "https://www.example.com/");
        assertFalse(activity.forwardButton.isEnabled());
        assertEquals("", page.getLastEvaluatedJavascript());

        AppConfig.replaceflag_INJECT_JS = "document.title='x'";
        // Two history entries followed by goBack make forward available.
        page.pushEntryToHistory("https://www.example.com/");
        page.pushEntryToHistory("https://www.example.com/next");
        activity.webView.goBack();
        activity.webView.getWebViewClient().onPageFinished(activity.webView, "https://www.example.com/");
        assertTrue(activity.forwardButton.isEnabled());
        // The injected script is also written to appqrscan_main.js in external storage, and its
        // text is read back as UTF-8.
        File script = new File(Environment.getExternalStorageDirectory(), "appqrscan_main.js");
        assertEquals("document.title='x'", new String(Files.readAllBytes(script.toPath()), "UTF-8"));
        script.delete();
        activity.forwardButton.performClick();
        assertEquals(1, page.getGoForwardInvocations());
        // Five seconds of looper time let the welcome layer go.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(View.GONE, activity.welcomeLayout.getVisibility());
    }

    @Test
    public void toolbarGoesHomeAndLoadsTypedAddress() {
        AppConfig.replaceflag_IS_SHOW_AD = true;
        MainActivity activity = launchMain();
        activity.searchEditText.setText("example.net/page");
        activity.searchEditText.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("http://example.net/page", activity.webView.getUrl());
        // Focusing the search box clears its text.
        activity.searchEditText.requestFocus();
        assertEquals("", activity.searchEditText.getText().toString());
        // The home button returns to the configured start page.
        activity.findViewById(R.id.home_button).performClick();
        assertEquals("https://www.example.com/", activity.webView.getUrl());
    }

    @Test
    public void cameraAsksPermissionThenOpensCameraOrAdDialog() {
        MainActivity activity = launchMain();
        activity.findViewById(R.id.camera_button).performClick();
        // The camera button requests permission with code 100 and then opens the image-capture
        // intent.
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivity().getAction());

        // With ads on, an ad dialog comes first: the negative button starts nothing, and the
        // positive button opens the camera.
        AppConfig.replaceflag_IS_SHOW_AD = true;
        activity.findViewById(R.id.camera_button).performClick();
        AlertDialog adDialog = latestDialog();
        assertEquals("广告", shadowOf(adDialog).getTitle());
        shadowOf(activity).clearNextStartedActivities();
        click(adDialog, AlertDialog.BUTTON_NEGATIVE);
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.camera_button).performClick();
        click(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivity().getAction());
    }
}

/*
 * Runs the in-app browser screen. onCreate binds the layout's views, passes the web view and
 * progress bar to a WebViewHelper, gives the slide panel the header and title, and attaches the
 * reload, search, download and long-press listeners. It then loads the URL from the EXTRA_URL
 * extra. Image picking has two steps: openImageChooserActivity starts a chooser under
 * FILE_CHOOSER_REQUEST, and onActivityResult later gives the picked Uri to whichever pending page
 * callback is set. showFullScreen writes the fullScreen flag and onBackPressed reads it.
 */
package app.qrscan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import app.browser.webview.SlidePanelLayout;
import app.browser.webview.WebViewHelper;

/**
 * 内置浏览器
 */
public class WebViewActivity extends Activity {
    static final String EXTRA_URL = "url";
    /**
     * onActivityResult matches this request code and ignores the results of any other request.
     */
    static final int FILE_CHOOSER_REQUEST = 10;

    public WebView webView;
    /**
     * Pending file-picker answers for the page, set from outside this class. onActivityResult
     * answers the array form first and clears whichever field it used.
     */
    public ValueCallback<Uri> filePathCallback;
    public ValueCallback<Uri[]> filePathCallbackLollipop;
    WebViewHelper helper;
    TextView titleText;
    SlidePanelLayout slidePanel;
    /**
     * Set only through showFullScreen. The full-screen video test shows it becoming true when a
     * page shows a custom view, and onBackPressed checks it before anything else.
     */
    boolean fullScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        webView = findViewById(R.id.web_view);
        titleText = findViewById(R.id.title);
        slidePanel = findViewById(R.id.slide_panel);
        RelativeLayout header = findViewById(R.id.header);
        helper = new WebViewHelper(this, webView, findViewById(R.id.progress_bar));
        // This back reference lets page events reach this activity; BrowserTest shows a received
        // title ending up in titleText.
        helper.webViewPage = this;
        slidePanel.setTwoHead(header, titleText);
        slidePanel.setWebViewPage(this);
        // Touches on the panel's web view go to SlideTouchListener, which calls slidePanel.anim to
        // hide or show the header.
        slidePanel.setOnTouchListenerWebview(new SlideTouchListener(this));
        findViewById(R.id.reload_button).setOnClickListener(new app.browser.webview.ReloadClickListener(this));
        findViewById(R.id.search_button).setOnClickListener(new app.browser.webview.SearchClickListener(this));
        webView.setDownloadListener(new BrowserDownloadListener(this));
        webView.setOnLongClickListener(new ImageLongClickListener(this));
        // The URL is loaded last, after the helper and every listener are attached, so the first
        // page already runs with them.
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    public void openImageChooserActivity() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // The pick comes back through onActivityResult with FILE_CHOOSER_REQUEST.
        startActivityForResult(Intent.createChooser(intent, "选择图片"), FILE_CHOOSER_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != FILE_CHOOSER_REQUEST) {
            return;
        }
        // A cancelled pick, or an OK result without data, yields null, so the pending callback
        // still gets an answer.
        Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
        if (filePathCallbackLollipop != null) {
            // The array callback gets a one-element array for a pick and null, not an empty array,
            // for no pick. Clearing the field means a later result cannot reach the same callback
            // again.
            filePathCallbackLollipop.onReceiveValue(result == null ? null : new Uri[]{result});
            filePathCallbackLollipop = null;
        } else if (filePathCallback != null) {
            filePathCallback.onReceiveValue(result);
            filePathCallback = null;
        }
    }

    public void showFullScreen(boolean isFullScreen) {
        fullScreen = isFullScreen;
        if (isFullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void onReceivedTitle(String title) {
        titleText.setText(title);
    }

    /**
     * The field is prefilled with the given URL and passed to SearchConfirmListener; BrowserTest
     * shows that confirming loads the edited text.
     */
    public void showSearch(String url) {
        EditText input = new EditText(this);
        input.setText(url);
        new AlertDialogBuilder(this).setTitleEx("搜索或输入网址").setView(input)
                .setPositiveButton(getString(R.string.bbffebadeag), new SearchConfirmListener(this, input))
                .setNegativeButton(getString(R.string.djbaffgeede), new CancelDialogListener()).show();
    }

    @Override
    public void onBackPressed() {
        // In full screen, the first back press only leaves it: the chrome client removes the
        // custom view and the window flag is cleared, with no navigation. Otherwise back walks the
        // page history, and the activity closes only when no history is left.
        if (fullScreen) {
            webView.getWebChromeClient().onHideCustomView();
            showFullScreen(false);
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}

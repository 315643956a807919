/*
 * Runs the main screen: a timed welcome overlay, an optional agreement layer, the home page in a
 * WebView, a toolbar and a download panel. onCreate runs startup checks and library setup first,
 * then looks up views and attaches listeners. Those listeners are separate classes that hold this
 * activity and read its package-private fields. handleMsg treats message 0 as the jump signal, and
 * jump hides the welcome overlay only while the agreement layer is not visible. Downloads only
 * reveal the panel through MainDownloadListener, and nothing starts until its add button is
 * tapped.
 */
package app.qrscan;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.liulishuo.filedownloader.FileDownloader;
import com.prilaren.dfbbebfi.CheckPermission;
import com.prilaren.dfbbebfi.Common;
import com.prilaren.dfbbebfi.DisableLock;
import com.tencent.smtt.sdk.WebView;

import app.qrscan.util.LicenseDialog;
import app.qrscan.util.MessageHandler;
import app.qrscan.util.ToastUtils;
import app.qrscan.utils.ScreenInfo;

/**
 * 主界面：欢迎页、用户协议、网页与工具栏、下载面板
 */
public class MainActivity extends Activity implements MessageHandler {
    WebView webView;
    String homeUrl = AppConfig.replaceflag_URL;
    /**
     * Refers to this same activity. PositiveClickListener passes it to AdManager.
     */
    Activity currentActivity = this;
    View welcomeLayout;
    TextView countdownText;
    View lawsLayout;
    Button lawsAgreeButton;
    FrameLayout websiteFrame;
    WebView lawsWebView;
    Button forwardButton;
    EditText searchEditText;
    View downloadPanel;
    Button downloadAddButton;
    Button downloadPauseButton;
    Handler delayHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenInfo.init(this);
        DisableLock.run(this);
        CheckPermission.beginCheck(this, AppConfig.replaceflag_PERMISSIONS, "true");
        LicenseDialog.show(this, AppConfig.replaceflag_REGIST_KEY);
        // FileDownloader has to be set up before any download task is created by the panel's
        // buttons.
        FileDownloader.setup(this);
        setContentView(R.layout.activity_main);
        // The handler is bound to the main looper, so handleMsg and jump touch views on the UI
        // thread.
        delayHandler = new DelayHandler(Looper.getMainLooper(), this);

        welcomeLayout = findViewById(R.id.welcome_layout);
        countdownText = findViewById(R.id.countdown_text);
        // 3 seconds times 1000L gives 3000 ms, ticking every 1000 ms. The long literal keeps the
        // multiplication in long arithmetic.
        new JumpCountdownTimer(this, AppConfig.replaceflag_JUMP_TIME * 1000L, 1000).start();

        lawsLayout = findViewById(R.id.laws_layout);
        lawsAgreeButton = findViewById(R.id.laws_agree_button);
        websiteFrame = findViewById(R.id.website_frame);
        lawsWebView = findViewById(R.id.laws_web_view);
        // While this layer is visible, jump leaves the welcome overlay in place.
        lawsLayout.setVisibility(AppConfig.replaceflag_IS_SHOW_REGLAWS ? View.VISIBLE : View.GONE);
        // The starting listener carries false, matching an unchecked box, until
        // LawsCheckedListener replaces it.
        lawsAgreeButton.setOnClickListener(new LawsAgreeListener(this, false));
        ((CheckBox) findViewById(R.id.laws_check_box)).setOnCheckedChangeListener(new LawsCheckedListener(this));
        findViewById(R.id.laws_link).setOnClickListener(new ReloadClickListener(this));

        downloadPanel = findViewById(R.id.download_panel);
        downloadAddButton = findViewById(R.id.download_add_button);
        downloadPauseButton = findViewById(R.id.download_pause_button);

        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new MainWebViewClient(this));
        // With copying disabled, long presses are consumed so no text selection starts.
        if (!AppConfig.replaceflag_IS_CAN_COPY) {
            webView.setOnLongClickListener(new ConsumeLongClickListener(this));
        }
        webView.setOnTouchListener(new NoOpTouchListener(this));
        webView.setDownloadListener(new MainDownloadListener(this));
        webView.loadUrl(homeUrl);

        forwardButton = findViewById(R.id.forward_button);
        forwardButton.setOnClickListener(new ForwardClickListener(this));
        // Sets the forward button's first state from canGoForward, which is false for a WebView
        // that has just started loading.
        changGoForwardButton(webView);
        findViewById(R.id.home_button).setOnClickListener(new AdClickListener(this));
        findViewById(R.id.camera_button).setOnClickListener(new CameraClickListener(this));
        searchEditText = findViewById(R.id.search_edit_text);
        searchEditText.setOnFocusChangeListener(new UrlFocusListener(this));
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    @Override
    public void handleMsg(Message msg) {
        if (msg.what == 0) {
            jump();
        }
    }

    void jump() {
        if (lawsLayout.getVisibility() != View.VISIBLE) {
            hideWelcome();
        }
    }

    public void hideWelcome() {
        welcomeLayout.setVisibility(View.GONE);
    }

    void changGoForwardButton(WebView view) {
        forwardButton.setEnabled(view.canGoForward());
    }

    boolean urlCanLoad(String url) {
        return url.startsWith("http:") || url.startsWith("https:") || url.startsWith("file:");
    }

    void startThirdpartyApp(String url) {
        try {
            Common.openUrl(this, url);
        } catch (ActivityNotFoundException e) {
            // Only a missing target app is caught. Other exceptions from Common.openUrl propagate.
            ToastUtils.showToast(this, "未安装对应应用");
        }
    }

    static void openBrowser(Activity activity, String url) {
        activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra(WebViewActivity.EXTRA_URL, url));
    }

    /**
     * No output URI or result is requested, so the photo is not returned to this activity. If no
     * camera app exists, ActivityNotFoundException propagates.
     */
    void openCamera() {
        startActivity(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
    }
}

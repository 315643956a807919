/*
 * Connects the X5 WebView's browser events to the app's UI: JavaScript alerts and confirms,
 * geolocation and web permission prompts, fullscreen video, load progress, file choosing and page
 * titles. Most of the state it touches lives on the shared WebViewHelper, which holds the context,
 * the WebView, the progress bar and the current custom view and its callback. The helper installs
 * this client on itself. Dialog answers go through small listener classes that hold the JsResult
 * or callback and settle it when tapped. Fullscreen entry in onShowCustomView and exit in
 * onHideCustomView work as a pair. Entry stores the custom view and its callback on the helper,
 * and may add a direction button that a 60-second timer hides. Exit removes both and clears the
 * fields.
 */
package app.browser.webview;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import app.qrscan.AlertDialogBuilder;
import app.qrscan.AppConfig;
import app.qrscan.AppState;
import app.qrscan.R;
import app.qrscan.StringDecoder;
import app.qrscan.WebViewActivity;
import app.qrscan.utils.BusEvent;
import app.qrscan.utils.EventBus;
import app.qrscan.util.PermissionUtils;
import com.prilaren.dfbbebfi.Common;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

class ChromeClient extends WebChromeClient{
    /**
     * Shared state holder. Its context is cast to Activity in several methods, so it has to be an
     * Activity or those casts throw.
     */
    final WebViewHelper webViewHelper;
    ChromeClient(WebViewHelper webViewHelper){
        this.webViewHelper = webViewHelper;
    }
    List<Pair<Integer, Integer>> pairs = new ArrayList<>();

    /**
     * The request is handed to PermissionGrantTask on the UI thread. That task first asks for
     * matching Android runtime permissions, then grants the page every resource it requested.
     */
    @Override
    public void onPermissionRequest(PermissionRequest permissionRequest) {
        ((Activity)webViewHelper.context).runOnUiThread(new PermissionGrantTask(this,permissionRequest));
    }

    /**
     * Each resource name is checked against two pairs of substrings, and each pair selects one
     * permission string. str is overwritten rather than collected, so when several entries match,
     * the last match in the array wins. For example, if entry 0 matches the first pair and entry 1
     * matches the second pair, only the second pair's permission is requested.
     */
    final void requestPermissions(String[] permissionList) {
        String str = "";
        for (String str2 : permissionList) {
            if (str2.contains(StringDecoder.decodeString(""))
                    || str2.contains(StringDecoder.decodeString(""))) {
                str = StringDecoder.decodeString("");
            }
            if (str2.contains(StringDecoder.decodeString(""))
                    || str2.contains(StringDecoder.decodeString(""))) {
                str = StringDecoder.decodeString("");
            }
        }
        // str keeps its starting value only when nothing matched, and in that case PermissionUtils
        // is not called.
        if (!"".equals(str)) {
            PermissionUtils.requestPermissions(webViewHelper.context, new ShowToastCallback(this), str);
        }
    }

    /**
     * The alert is shown as the app's own dialog. Both buttons settle the JsResult, and returning
     * true stops the WebView from showing its own alert.
     */
    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
        try {
            new AlertDialogBuilder(this.webViewHelper.context).setTitleEx(this.webViewHelper.context.getString(R.string.fdacefhgeds)).setMessageEx(message).setPositiveButton(this.webViewHelper.context.getString(R.string.bbffebadeag), new ConfirmClickListener(this,result)).setNegativeButton(this.webViewHelper.context.getString(R.string.djbaffgeede), new JsCancelListener(this,result)).show();
        }catch (Exception e){
            // If building or showing the dialog throws, the result is cancelled so the page's
            // alert call does not stay blocked.
            result.cancel();
        }
        return true;
    }

    /**
     * The prompt names the host of the WebView's current URL, not the origin argument. Allow
     * grants the origin through GeoAllowListener, and the negative button does nothing. new URL
     * throws MalformedURLException for a null or unparsable URL, and that exception, like any
     * other, is swallowed without showing a prompt.
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissionsCallback callback) {
        String messageStart = StringDecoder.decodeString("");
        try {
            new AlertDialogBuilder(this.webViewHelper.context).setTitleEx(this.webViewHelper.context.getString(R.string.fdacefhgeds)).setMessageEx(messageStart + new URL(this.webViewHelper.mWebView.getUrl()).getHost() + StringDecoder.decodeString("")).setPositiveButton(StringDecoder.decodeString(""), new GeoAllowListener(this,callback,origin)).setNegativeButton(StringDecoder.decodeString(""),new NoOpDialogClickListener(this)).show();
        }catch (Exception exception) {
        }
        // This runs in every case, whether or not the dialog was shown.
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    /**
     * Confirm uses the same listeners as alert plus a question icon. There is no try/catch here,
     * so a failure to show the dialog propagates to the caller.
     */
    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
        new AlertDialogBuilder(this.webViewHelper.context).setTitleEx(this.webViewHelper.context.getString(R.string.fbbdcdajebt)).setMessageEx(message).setTitleIcon(R.drawable.dbaidcejehoicon_question).setPositiveButton(this.webViewHelper.context.getString(R.string.bbffebadeag), new ConfirmClickListener(this,jsResult)).setNegativeButton(this.webViewHelper.context.getString(R.string.djbaffgeede), new JsCancelListener(this,jsResult)).show();
        return true;
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        // The bus event carrying AppState.otherRequestCode is sent before any fullscreen layout
        // change.
        EventBus.sendEvent(new BusEvent<>(AppState.otherRequestCode));
        showVideoFullScreen(view, customViewCallback);
        super.onShowCustomView(view, customViewCallback);
    }
    /**
     * This field is non-null only while the direction button is attached. DirectionCountDownTimer
     * and FullScreenExitListener read it, and onHideCustomView clears it.
     */
    Button directionButton;
    /**
     * Sets the global fullscreen flag and locks orientation from AppState.isVerticalVideo,
     * portrait when true. It then switches WebViewActivity hosts to fullscreen before attaching
     * the video view.
     */
    private void showVideoFullScreen(View xCustomView,IX5WebChromeClient.CustomViewCallback xCustomViewCallback) {
        AppState.isVideoFullScreen = true;
        ((Activity) this.webViewHelper.context).setRequestedOrientation(AppState.isVerticalVideo ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (this.webViewHelper.context instanceof WebViewActivity){
            ((WebViewActivity)this.webViewHelper.context).showFullScreen(true);
        }
        // In this mode the custom view is never attached or stored. onHideCustomView therefore
        // skips its restore branch and only removes the direction button.
        if (AppConfig.replaceflag_IS_FULLVIDEO_INBROWSER) {
            //close Video
            xCustomViewCallback.onCustomViewHidden();
        }else {
            // if a view already exists then immediately terminate the new one
            this.webViewHelper.mWebView.setVisibility(View.GONE);
            // Only one custom view is kept. A second one is rejected through its own callback, and
            // the stored view and callback stay unchanged.
            if (this.webViewHelper.xCustomView != null) {
                xCustomViewCallback.onCustomViewHidden();
                return;
            }
            // A View may have only one parent. addView would throw IllegalStateException if the
            // view were still attached elsewhere.
            if (xCustomView.getParent() != null) {
                ((ViewGroup) xCustomView.getParent()).removeView(xCustomView);
            }
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            this.webViewHelper.xCustomView = xCustomView;
            // The video view is attached to the window's decor view so it covers the whole
            // activity content.
            ViewGroup viewGroup = (ViewGroup) ((Activity) this.webViewHelper.context).getWindow().getDecorView();
            viewGroup.addView(this.webViewHelper.xCustomView, layoutParam);
            // The callback is saved so onHideCustomView can tell X5 that the view was removed.
            this.webViewHelper.xCustomViewCallback = xCustomViewCallback;
        }
        if (AppConfig.replaceflag_IS_SHOW_DIRECTION) {
            this.directionButton = new Button(this.webViewHelper.context);
            // The button is 105 by 35 dp, has a 35 dp top margin and is aligned to the parent's
            // right edge.
            RelativeLayout.MarginLayoutParams margin = new RelativeLayout.MarginLayoutParams(Common.dp2px(105, this.webViewHelper.context), Common.dp2px(35, this.webViewHelper.context));
            margin.setMargins(0, Common.dp2px(35, this.webViewHelper.context), 0, 0);
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(margin);
            layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            this.directionButton.setText(StringDecoder.decodeString(""));
            this.directionButton.setLayoutParams(layoutParams2);
            ViewGroup viewGroup2 = (ViewGroup) ((Activity) this.webViewHelper.context).getWindow().getDecorView();
            viewGroup2.addView(this.directionButton);
            this.directionButton.setOnClickListener(new FullScreenExitListener(this));
            // This overwrites the earlier label. It reads the configuration at this moment, which
            // may not yet reflect the orientation requested above.
            this.directionButton.setText(((Activity) this.webViewHelper.context).getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? StringDecoder.decodeString("") : StringDecoder.decodeString(""));
            this.directionButton.setVisibility(View.VISIBLE);
            this.directionButton.bringToFront();
            // Hides the button after 60000 ms. Ticks come every 1000 ms but do nothing.
            new DirectionCountDownTimer(this, 60000, 1000).start();
        }
    }
    /**
     * The restore orientation comes from AppConfig.replaceflag_IS_VERTICAL, not from
     * AppState.isVerticalVideo, which was used on entry.
     */
    @Override
    public void onHideCustomView() {
        if (!AppConfig.replaceflag_IS_FULLVIDEO_INBROWSER) {
            // Returning here when no view is stored also skips removing the direction button
            // below.
            if (this.webViewHelper.xCustomView == null) {
                return;
            }
            ((Activity) this.webViewHelper.context).setRequestedOrientation(AppConfig.replaceflag_IS_VERTICAL ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            this.webViewHelper.xCustomView.setVisibility(View.GONE);
            ViewGroup viewGroup = (ViewGroup) ((Activity) this.webViewHelper.context).getWindow().getDecorView();
            viewGroup.removeView(this.webViewHelper.xCustomView);
            this.webViewHelper.xCustomView = null;
            // The stored callback is notified only after the view is detached and the field is
            // cleared.
            this.webViewHelper.xCustomViewCallback.onCustomViewHidden();
            this.webViewHelper.mWebView.setVisibility(View.VISIBLE);
            if (this.webViewHelper.context instanceof WebViewActivity){
                ((WebViewActivity)this.webViewHelper.context).showFullScreen(false);
            }
        }
        // The direction button is removed in both fullscreen modes and the field is reset, so a
        // later timer finish finds null.
        if (this.directionButton != null) {
            ViewGroup viewGroup2 = (ViewGroup) ((Activity) this.webViewHelper.context).getWindow().getDecorView();
            viewGroup2.removeView(this.directionButton);
            this.directionButton = null;
        }
    }

    /**
     * Thresholds on the reported progress. At 40 or more, if the animated value has reached 95,
     * the bar is animated from there to 100 over 100 ms, and a visible bar is hidden. At 60 or
     * more a hidden WebView is shown. For example, a report of 50 hides the bar but leaves the
     * WebView's visibility as it is.
     */
    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        if (this.webViewHelper.mCurProgress >= 95 && newProgress >= 40) {
            this.webViewHelper.anim(this.webViewHelper.mCurProgress, 100, 100);
        }
        if (newProgress >= 40 && this.webViewHelper.progressBar.getVisibility() == View.VISIBLE) {
            this.webViewHelper.progressBar.setVisibility(View.GONE);
        }
        if (newProgress >= 60 && this.webViewHelper.mWebView.getVisibility() != View.VISIBLE) {
            this.webViewHelper.mWebView.setVisibility(View.VISIBLE);
        }
        super.onProgressChanged(webView, newProgress);
    }

    /**
     * Legacy file chooser entry point, with the same flow as the other overloads. The callback is
     * stored on WebViewActivity for it to answer after the chooser returns. Any other host gets
     * null at once so the page is not left waiting.
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        if (!(this.webViewHelper.context instanceof WebViewActivity)) {
            valueCallback.onReceiveValue(null);
            return;
        }
        ((WebViewActivity) this.webViewHelper.context).filePathCallback = valueCallback;
        ((WebViewActivity) this.webViewHelper.context).openImageChooserActivity();
    }

    /**
     * Raw-typed variant. It stores into the same single-Uri field as the other openFileChooser
     * overloads.
     */
    public void openFileChooser(ValueCallback valueCallback, String acceptType) {
        if (!(this.webViewHelper.context instanceof WebViewActivity)) {
            valueCallback.onReceiveValue(null);
            return;
        }
        ((WebViewActivity) this.webViewHelper.context).filePathCallback = valueCallback;
        ((WebViewActivity) this.webViewHelper.context).openImageChooserActivity();
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        if (!(this.webViewHelper.context instanceof WebViewActivity)) {
            valueCallback.onReceiveValue(null);
            return;
        }
        ((WebViewActivity) this.webViewHelper.context).filePathCallback = valueCallback;
        ((WebViewActivity) this.webViewHelper.context).openImageChooserActivity();
    }

    /**
     * This path stores the Uri-array callback in a separate field from the single-Uri one. Outside
     * WebViewActivity it returns false, telling the WebView that no chooser was shown.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        if (!(this.webViewHelper.context instanceof WebViewActivity)) {
            return false;
        }
        ((WebViewActivity) this.webViewHelper.context).filePathCallbackLollipop = valueCallback;
        ((WebViewActivity) this.webViewHelper.context).openImageChooserActivity();
        return true;
    }

    @Override
    public View getVideoLoadingProgressView() {

        // The loading view is inflated once and cached on the helper, then returned for every
        // later video.
        if (this.webViewHelper.xprogressvideo == null) {
            this.webViewHelper.xprogressvideo = LayoutInflater.from(this.webViewHelper.context).inflate(R.layout.cchgbihaeei, null);
        }
        return this.webViewHelper.xprogressvideo;

    }
    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        // One (url, title) pair is added per title received, so a page that changes its title
        // several times adds several entries.
        this.webViewHelper.addHistory(webView, title);
        this.webViewHelper.currTitle = title;
        if (this.webViewHelper.webViewPage != null) {
            this.webViewHelper.webViewPage.onReceivedTitle(this.webViewHelper.currTitle);
        }
    }

    @Override
    public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return super.onCreateWindow(webView, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public void onReceivedIcon(WebView webView, Bitmap bitmap) {
        super.onReceivedIcon(webView, bitmap);
    }

    @Override
    public void onReceivedTouchIconUrl(WebView webView, String url, boolean precomposed) {
        super.onReceivedTouchIconUrl(webView, url, precomposed);
    }
}

/*
 * Routes page loads for the WebView held by a shared WebViewHelper, and feeds page start and
 * finish events into the helper's title listener and progress views. URLs go to another activity
 * through an Intent or back to the WebView. The request-based override forwards to the
 * string-based one, so one routine decides for both callback forms. Every SSL error cancels the
 * load. The helper's context, progressBar and mWebView must be set before pages load.
 */
package app.browser.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.qrscan.StringDecoder;

/**
 * WebView 客户端
 */
class BrowserWebViewClient extends WebViewClient {

    /**
     * Shared helper that supplies the context, progress bar, WebView and optional page listener to
     * every callback here.
     */
    final WebViewHelper webViewHelper;

    BrowserWebViewClient(WebViewHelper webViewHelper) {
        this.webViewHelper = webViewHelper;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Converts the request's Uri to text so the string overload makes the decision.
        final String url = request.getUrl().toString();
        return shouldOverrideUrlLoading(view, url);
    }

    // Matching schemes are handed to an external activity; everything else loads in the WebView
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Labeled block: each break jumps to the WebView path below, which refreshes progress and
        // returns false so the WebView loads the URL itself.
        loadInWebView:
        {
            final Uri uri;
            final boolean matchesFirstPrefix;
            try {
                if (url.startsWith(StringDecoder.decodeString("")) || url.startsWith(StringDecoder.decodeString("")) || url.startsWith("ftp")) {
                    break loadInWebView;
                }
                // A URL that has no scheme, or that throws while parsing, stays in the WebView.
                uri = Uri.parse(url);
                if (TextUtils.isEmpty(uri.getScheme())) {
                    break loadInWebView;
                }
                // Computed inside the try, so a decode that throws also falls back to the WebView.
                matchesFirstPrefix = url.startsWith(StringDecoder.decodeString(""));
            } catch (Exception e) {
                break loadInWebView;
            }
            final String prefix = StringDecoder.decodeString("");
            try {
                // On a prefix match the URL is wrapped in an Intent with a decoded action and
                // started. A failure to start it, such as no matching activity, is caught, and the
                // URL then loads in the WebView.
                if ( matchesFirstPrefix || url.startsWith(StringDecoder.decodeString("")) ||
                        url.startsWith("") || url.startsWith(StringDecoder.decodeString("")) ||
                        url.startsWith(StringDecoder.decodeString("")) || url.startsWith(StringDecoder.decodeString("")) ||
                        url.startsWith(StringDecoder.decodeString("")) || url.startsWith(StringDecoder.decodeString("")) ||
                        url.startsWith(prefix) || url.startsWith(StringDecoder.decodeString("")) ) {
                    final Intent intent = new Intent(StringDecoder.decodeString(""), uri);
                    webViewHelper.context.startActivity(intent);
                }
                // True tells the WebView not to load this URL itself, whether or not an activity
                // was started above.
                return true;
            } catch (Exception e) {
                // falls back to loading in the WebView
            }
        }
        // Refreshes the helper's progress display before the WebView begins its own load.
        webViewHelper.refreshProgress();
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Shows the URL as a temporary title until onPageFinished supplies the document title.
        if (webViewHelper.webViewPage != null) {
            webViewHelper.webViewPage.onReceivedTitle(url);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        // Null lets the WebView fetch every resource normally.
        return null;
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        super.onLoadResource(webView, url);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
    }

    public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
        handler.cancel();
    }

    @Override
    public void onReceivedSslError(com.tencent.smtt.sdk.WebView webView, final SslErrorHandler handler, com.tencent.smtt.export.external.interfaces.SslError sslError) {
        // Cancelling aborts the load on any certificate error instead of proceeding.
        handler.cancel();
    }
    @Override
    public void onPageFinished(WebView view, String url) {
        // Hides the progress bar and shows the WebView once loading ends. Then the URL title set
        // in onPageStarted is replaced with the page's title.
        webViewHelper.progressBar.setVisibility(View.GONE);
        webViewHelper.mWebView.setVisibility(View.VISIBLE);
        if (webViewHelper.webViewPage != null) {
            webViewHelper.webViewPage.onReceivedTitle(view.getTitle());
        }
        super.onPageFinished(view, url);
    }
}

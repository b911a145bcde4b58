package app.briritor.ui;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The exam WebView's client: links open inside the WebView, and a page that fails to load shows
 * the bundled error page.
 */
public final class ExamWebViewClient extends WebViewClient {

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request,
                                      WebResourceError error) {
        // Only the page itself counts; a failed image or script leaves the page as it is.
        if (request.isForMainFrame()) {
            view.loadUrl("file:///android_asset/error.html");
        }
    }
}

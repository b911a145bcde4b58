package r2;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import id.sch.manbulungan.briritor.MainActivity;

/**
 * The exam WebView's client: links open inside the WebView, and a page that fails to load shows
 * the bundled error page.
 */
public final class h_2 extends WebViewClient {

    // The first argument is the client's case number; only the exam client exists. The error
    // page loads into the WebView the callback names, so the activity is not kept.
    public h_2(int i, MainActivity activity) {
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request,
                                      WebResourceError error) {
        // Only the page itself counts; a failed image or script leaves the page as it is.
        if (request.isForMainFrame()) {
            view.loadUrl("file:///android_asset/error.html");
        }
    }
}

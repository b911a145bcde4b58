package androidx.appcompat.app;

import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;

/**
 * WebView and window settings for the exam screen.
 */
public final class x_2 {

    /**
     * Turns Safe Browsing off (API 26 and up; older WebViews have no such setting).
     */
    public static void w(WebSettings settings) {
        if (Build.VERSION.SDK_INT >= 26) {
            settings.setSafeBrowsingEnabled(false);
        }
    }

    /**
     * Keeps autofill away from the view and all its descendants.
     */
    public static void u(View view) {
        view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
    }
}

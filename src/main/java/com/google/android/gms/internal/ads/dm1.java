package com.google.android.gms.internal.ads;

import android.view.Window;

/**
 * Window setting applied from API 31.
 */
public final class dm1 {

    /**
     * Hides other apps' overlay windows while this window is shown (needs HIDE_OVERLAY_WINDOWS).
     */
    public static void r(Window window) {
        window.setHideOverlayWindows(true);
    }
}

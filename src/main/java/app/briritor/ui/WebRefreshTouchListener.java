/*
 * Drives a refresh icon through a press: pressing shows the refresh2 image, cancelling restores
 * refresh, and releasing restores it before clearing the activity's WebView cache, disk files
 * included, and reloading the page. Every path returns false, so the touch is never consumed and
 * the view's own handling still runs.
 */
package app.briritor.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import id.sch.manbulungan.briritor.MainActivity;

public final class WebRefreshTouchListener implements View.OnTouchListener {

    public final MainActivity activity;
    public final ImageView refreshIcon;

    public WebRefreshTouchListener(MainActivity activity, ImageView refreshIcon) {
        this.activity = activity;
        this.refreshIcon = refreshIcon;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            refreshIcon.setImageResource(DrawableRes.refresh2);
            return false;
        }
        // A cancelled press restores refresh without reloading. Other actions, such as move,
        // change nothing.
        if (action == MotionEvent.ACTION_CANCEL) {
            refreshIcon.setImageResource(DrawableRes.refresh);
            return false;
        }
        // Only a release gets past this check to the reload.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        refreshIcon.setImageResource(DrawableRes.refresh);
        activity.webView.clearCache(true);
        activity.webView.reload();
        return false;
    }
}

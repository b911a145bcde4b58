/*
 * Stand-in for AndroidX Fragment's FragmentManager: it runs a committed add by putting the
 * fragment's view (from t) into the container view, and can take that view out again.
 */
package androidx.fragment.app;

import android.app.Activity;
import android.view.ViewGroup;

public final class k0_2 {
    public final Activity activity;

    public k0_2(Activity activity) {
        this.activity = activity;
    }

    public void add(int containerId, s_2 fragment) {
        ViewGroup container = activity.findViewById(containerId);
        fragment.activity = activity;
        fragment.manager = this;
        fragment.view = fragment.t(activity.getLayoutInflater(), container, null);
        container.addView(fragment.view);
    }

    public void remove(s_2 fragment) {
        ((ViewGroup) fragment.view.getParent()).removeView(fragment.view);
        fragment.view = null;
    }
}

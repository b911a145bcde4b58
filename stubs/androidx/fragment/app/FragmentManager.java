/*
 * Stand-in for AndroidX Fragment's FragmentManager: it runs a committed add by putting the
 * fragment's view (from onCreateView) into the container view, and can take that view out again.
 */
package androidx.fragment.app;

import android.app.Activity;
import android.view.ViewGroup;

public final class FragmentManager {
    public final Activity activity;

    public FragmentManager(Activity activity) {
        this.activity = activity;
    }

    public void add(int containerId, Fragment fragment) {
        ViewGroup container = activity.findViewById(containerId);
        fragment.activity = activity;
        fragment.manager = this;
        fragment.view = fragment.onCreateView(activity.getLayoutInflater(), container, null);
        container.addView(fragment.view);
    }

    public void remove(Fragment fragment) {
        ((ViewGroup) fragment.view.getParent()).removeView(fragment.view);
        fragment.view = null;
    }
}

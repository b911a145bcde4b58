/*
 * Stand-in for AndroidX Fragment's FragmentHostCallback: the activity's host, holding its
 * fragment manager.
 */
package androidx.fragment.app;

import android.app.Activity;

public final class FragmentHostCallback {
    public final FragmentManager mFragmentManager;

    public FragmentHostCallback(Activity activity) {
        this.mFragmentManager = new FragmentManager(activity);
    }
}

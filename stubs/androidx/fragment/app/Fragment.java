/*
 * Stand-in for AndroidX Fragment's Fragment: onCreateView makes its view; the manager sets its
 * activity.
 */
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class Fragment {
    public Activity activity;
    public FragmentManager manager;
    public View view;

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public final Activity getActivity() {
        return activity;
    }

    public final Context getContext() {
        return activity;
    }
}

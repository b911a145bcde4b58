/*
 * Stand-in for AndroidX Fragment's Fragment: t makes its view; the manager sets its activity.
 */
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class s_2 {
    public Activity activity;
    public k0_2 manager;
    public View view;

    public abstract View t(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public final Activity getActivity() {
        return activity;
    }

    public final Context getContext() {
        return activity;
    }
}

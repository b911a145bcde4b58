/*
 * Stand-in for AndroidX Fragment's FragmentHostCallback: the activity's host, holding its
 * fragment manager (V).
 */
package androidx.fragment.app;

import android.app.Activity;

public final class v_2 {
    public final k0_2 V;

    public v_2(Activity activity) {
        this.V = new k0_2(activity);
    }
}

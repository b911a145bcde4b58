/*
 * Stand-in for AndroidX Fragment's FragmentController: it holds the activity's fragment host.
 */
package androidx.fragment.app;

public final class FragmentController {
    public final FragmentHostCallback mHost;

    public FragmentController(FragmentHostCallback host) {
        this.mHost = host;
    }
}

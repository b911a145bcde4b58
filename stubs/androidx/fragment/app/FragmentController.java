/*
 * Stand-in for AndroidX Fragment's FragmentController: it holds the activity's fragment host (b).
 */
package androidx.fragment.app;

public final class FragmentController {
    public final v_2 b;

    public FragmentController(v_2 host) {
        this.b = host;
    }
}

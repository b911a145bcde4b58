/*
 * Stand-in for AndroidX Fragment's BackStackRecord (a FragmentTransaction): e records an add,
 * h allows the back stack, g asks for it, i names the entry, d commits through the manager.
 */
package androidx.fragment.app;

public final class a_2 {
    public final k0_2 manager;
    public boolean h = true;
    public boolean g;
    public String i;
    private int containerId;
    private s_2 fragment;

    public a_2(k0_2 manager) {
        this.manager = manager;
    }

    public void e(int containerId, s_2 fragment, String tag, int op) {
        this.containerId = containerId;
        this.fragment = fragment;
    }

    public void d(boolean allowStateLoss) {
        manager.add(containerId, fragment);
    }
}

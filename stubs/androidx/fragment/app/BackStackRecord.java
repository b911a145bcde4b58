/*
 * Stand-in for AndroidX Fragment's BackStackRecord (a FragmentTransaction): doAddOp records an add,
 * mAllowAddToBackStack allows the back stack, mAddToBackStack asks for it, mName names the entry,
 * commitInternal commits through the manager.
 */
package androidx.fragment.app;

public final class BackStackRecord {
    public final FragmentManager manager;
    public boolean mAllowAddToBackStack = true;
    public boolean mAddToBackStack;
    public String mName;
    private int containerId;
    private Fragment fragment;

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    public void doAddOp(int containerId, Fragment fragment, String tag, int op) {
        this.containerId = containerId;
        this.fragment = fragment;
    }

    public void commitInternal(boolean allowStateLoss) {
        manager.add(containerId, fragment);
    }
}

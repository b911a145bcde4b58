/*
 * Stand-in for Kotlin's UNINITIALIZED_VALUE: l marks a lazy value not computed yet.
 */
package d5;

public final class e_2 {
    public static final e_2 l = new e_2();
}

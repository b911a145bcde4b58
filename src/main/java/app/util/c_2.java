package app.util;

import java.util.Objects;

/**
 * Null checks and null-safe equality used by Pair, Failure and SynchronizedLazy.
 */
public final class c_2 {

    /**
     * Throws NullPointerException naming the parameter when value is null.
     */
    public static void h(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter " + name + " must not be null");
        }
    }

    public static boolean b(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static void e(Object value) {
        Objects.requireNonNull(value);
    }
}

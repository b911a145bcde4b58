/*
 * Holds two nullable values as one serializable value, with hash code and string form built from
 * each component in order.
 */
package app.util;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable two-value holder. Equality uses Intrinsics.areEqual on each component in turn.
 */
public final class Pair implements Serializable {
    public final Object first;
    public final Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Pair)) {
            return false;
        }
        Pair pair = (Pair) other;
        return Intrinsics.areEqual(this.first, pair.first) && Intrinsics.areEqual(this.second, pair.second);
    }

    @Override
    public final int hashCode() {
        // The result is 31 * hash(first) + hash(second), with null counting as 0. For example,
        // hashes 2 and 5 give 67, while swapping them gives 157, so order matters.
        int hashCode = (first == null ? 0 : first.hashCode()) * 31;
        return hashCode + (second != null ? second.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // A null component prints as the text null, so Pair(null, 1) shows as (null, 1).
        return "(" + this.first + ", " + this.second + ')';
    }
}

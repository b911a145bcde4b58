/*
 * Wraps a non-null Throwable as a serializable value whose equality, hash code and string form all
 * follow the wrapped exception.
 */
package app.util;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Failure implements Serializable {
    public final Throwable exception;

    public Failure(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        this.exception = exception;
    }

    @Override
    public final boolean equals(Object other) {
        // Two Failures are equal when their exceptions are equal under Intrinsics.areEqual. Any
        // other argument, null included, gives false.
        return (other instanceof Failure) && Intrinsics.areEqual(this.exception, ((Failure) other).exception);
    }

    @Override
    public final int hashCode() {
        // Relies on exception being non-null. The constructor passes it through
        // Intrinsics.checkNotNullParameter before storing it.
        return this.exception.hashCode();
    }

    @Override
    public final String toString() {
        return "Failure(" + this.exception + ')';
    }
}

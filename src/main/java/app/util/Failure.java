package app.util;

import app.util.c_2;

import java.io.Serializable;

public final class Failure implements Serializable {
    public final Throwable exception;

    public Failure(Throwable th) {
        c_2.h(th, "exception");
        this.exception = th;
    }

    @Override
    public final boolean equals(Object other) {
        // Only the wrapped exceptions are compared. Any argument that is not a Failure, including
        // null, is unequal.
        return (other instanceof Failure) && c_2.b(this.exception, ((Failure) other).exception);
    }

    @Override
    public final int hashCode() {
        // Relies on exception being non-null. The constructor passes it through c_2.h before
        // storing it.
        return this.exception.hashCode();
    }

    @Override
    public final String toString() {
        return "Failure(" + this.exception + ')';
    }
}

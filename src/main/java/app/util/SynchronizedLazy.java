/*
 * Defers running a Function0 until the first getValue call, then caches the result for later
 * calls. Double-checked locking on the instance keeps concurrent first callers from both running
 * the initializer.
 */
package app.util;

import java.io.Serializable;

import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SynchronizedLazy implements Serializable {
    /**
     * _value holds UNINITIALIZED_VALUE until the first getValue stores a result. volatile lets the
     * unlocked read below see that store.
     */
    public volatile Object _value = UNINITIALIZED_VALUE.INSTANCE;
    public Function0<?> initializer;
    public final Object lock;

    public SynchronizedLazy(Function0<?> initializer) {
        this.initializer = initializer;
        // The lock is the object itself, so any outside code that synchronizes on this instance
        // shares the same monitor.
        this.lock = this;
    }

    public final Object getValue() {
        Object value = this._value;
        UNINITIALIZED_VALUE uninitialized = UNINITIALIZED_VALUE.INSTANCE;
        if (value != uninitialized) {
            return value;
        }
        Object result;
        synchronized (this.lock) {
            // Read again under the lock, because another thread may have stored the value between
            // the unlocked check and entering this block.
            result = this._value;
            if (result == uninitialized) {
                Function0<?> currentInitializer = this.initializer;
                Intrinsics.checkNotNull(currentInitializer);
                result = currentInitializer.invoke();
                this._value = result;
                // Cleared only after the store. If invoke throws, neither field changes and the
                // next call runs the initializer again.
                this.initializer = null;
            }
        }
        return result;
    }

    @Override
    public final String toString() {
        // Reads the field directly, so printing never starts the initialization.
        return this._value != UNINITIALIZED_VALUE.INSTANCE ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}

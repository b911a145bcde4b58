package app.util;

import androidx.activity.q_2;

import app.util.c_2;

import java.io.Serializable;

public final class SynchronizedLazy implements Serializable {
    /**
     * _value holds d5.e_2.l until the first getValue stores a result. volatile lets the unlocked
     * read below see that store.
     */
    public volatile Object _value = d5.e_2.l;
    public q6.a_2 initializer;
    public final Object lock;

    public SynchronizedLazy(q_2 initializer2) {
        this.initializer = initializer2;
        this.lock = this;
    }

    public final Object getValue() {
        Object obj = this._value;
        d5.e_2 uninitialized = d5.e_2.l;
        if (obj != uninitialized) {
            return obj;
        }
        Object result;
        // The second check under the lock makes the initializer run at most once when threads
        // race.
        synchronized (this.lock) {
            result = this._value;
            if (result == uninitialized) {
                q6.a_2 currentInitializer = this.initializer;
                c_2.e(currentInitializer);
                result = currentInitializer.a();
                this._value = result;
                // Dropped after use. Later calls never reach it because _value is already set.
                this.initializer = null;
            }
        }
        return result;
    }

    @Override
    public final String toString() {
        // Reads _value directly, so printing never triggers initialization.
        return this._value != d5.e_2.l ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}

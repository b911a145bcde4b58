/*
 * Stand-in for a Kotlin lambda of AndroidX Activity: a q6.a_2 that returns what its supplier gives.
 */
package androidx.activity;

import java.util.function.Supplier;

public final class q_2 implements q6.a_2 {
    public final Supplier<?> supplier;

    public q_2(Supplier<?> supplier) {
        this.supplier = supplier;
    }

    @Override
    public Object a() {
        return supplier.get();
    }
}

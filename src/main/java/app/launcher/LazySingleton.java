/*
 * Process-wide provider whose get always returns the same ValueModule, which is constructed when
 * INSTANCE is created.
 */
package app.launcher;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class LazySingleton implements ValueProvider {
    public static final LazySingleton INSTANCE = new LazySingleton();

    public final Supplier delegate = Suppliers.memoize(
            Suppliers.ofInstance(new ValueModule())
    );

    @Override
    public final Object get() {
        return delegate.get();
    }
}

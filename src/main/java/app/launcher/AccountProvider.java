/*
 * Returns the item list of the registry singleton's current value each time get is called.
 */
package app.launcher;

import java.util.List;

/**
 * Returns the current app-registry items.
 */
public final class AccountProvider implements ValueSupplier {
    public static final AccountProvider INSTANCE = new AccountProvider();

    @Override
    public final Object get() {
        List defaultList = Lists.EMPTY;
        return Registry.INSTANCE.get().getItems();
    }
}

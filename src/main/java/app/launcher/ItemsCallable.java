/*
 * Wraps the held ItemsHolder in a new ItemsResult each time an executor invokes call.
 */
package app.launcher;

import java.util.concurrent.Callable;

public final class ItemsCallable implements Callable {
    public final ItemsHolder items;

    public ItemsCallable(ItemsHolder items) {
        this.items = items;
    }

    @Override
    public final Object call() {
        return new ItemsResult<>(this.items);
    }
}

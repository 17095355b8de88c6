package app.launcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import kotlin.jvm.functions.Function1;

/**
 * A list of items, each found by its key. Writes between beginUpdate and endUpdate are published
 * to the listener once, at the outermost endUpdate.
 */
public final class StateStore<T> {
    private final Function1<? super T, ?> keyOf;
    private final List<T> items = new ArrayList<>();
    private int depth;
    private boolean changed;
    public Function1<? super List<T>, kotlin.Unit> listener;

    public StateStore(Function1<? super T, ?> keyOf) {
        this.keyOf = keyOf;
    }

    public List<T> getItems() {
        // A copy, so neither the listener nor callers can change the store's list.
        return new ArrayList<>(items);
    }

    public void beginUpdate() {
        depth++;
    }

    /** Replaces the item with the same key, or adds it. */
    public void set(T item) {
        // Linear search by Objects.equals on the keys, so a null key matches a null key.
        Object key = keyOf.invoke(item);
        int i = 0;
        while (i < items.size() && !Objects.equals(keyOf.invoke(items.get(i)), key)) {
            i++;
        }
        if (i < items.size()) {
            items.set(i, item);
        } else {
            items.add(item);
        }
        changed = true;
        // Outside any beginUpdate this publishes at once; inside, only the outermost endUpdate
        // does.
        publish();
    }

    /** Replaces all items. */
    public void setAll(List<? extends T> all) {
        // Duplicate keys in [all] are kept; set then replaces the first of them.
        items.clear();
        items.addAll(all);
        changed = true;
        publish();
    }

    public void endUpdate() {
        // Nothing publishes until depth is back at 0.
        depth--;
        publish();
    }

    private void publish() {
        if (depth == 0 && changed) {
            // Cleared before the listener runs, so a write the listener makes is published again.
            changed = false;
            if (listener != null) {
                listener.invoke(getItems());
            }
        }
    }
}

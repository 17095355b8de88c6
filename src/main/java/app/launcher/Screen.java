/*
 * Gathers a settings screen's rows in a mutable Builder and then fixes them in a Screen. A Builder
 * knows its parent builder and its key. Each attach call adds a row or a nested screen in call
 * order. build copies the rows present at that moment.
 */
package app.launcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A built settings screen: its title and its rows (items and sub-screens) in order. */
public final class Screen {
    public final String key;
    public final CharSequence title;
    public final boolean showDividers;
    public final List<Object> items;

    Screen(Builder builder) {
        this.key = builder.key;
        this.title = builder.title;
        this.showDividers = builder.showDividers;
        // Copying the list keeps the built screen's rows fixed, even if more rows are attached to
        // the builder later.
        this.items = Collections.unmodifiableList(new ArrayList<>(builder.items));
    }

    public static final class Builder {
        public final Builder parent;
        public final String key;
        public CharSequence title;
        public boolean showDividers = true;
        final List<Object> items = new ArrayList<>();

        public Builder(Builder parent, String key) {
            this.parent = parent;
            this.key = key;
        }

        public void attach(ScreenItem item) {
            items.add(item);
        }

        public void attach(Screen screen) {
            items.add(screen);
        }

        public Screen build() {
            return new Screen(this);
        }
    }
}

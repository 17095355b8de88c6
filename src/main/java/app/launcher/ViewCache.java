/*
 * Maps int keys to entries, each holding a one-slot View array and a usage counter, in a
 * SparseArray.
 */
package app.launcher;

import android.util.SparseArray;
import android.view.View;

public final class ViewCache {
    public static final class Entry {
        public final int capacity;
        public int usage;
        public final View[] views;

        public Entry() {
            this.capacity = 1;
            this.views = new View[this.capacity];
        }
    }

    public final SparseArray<Entry> entries = new SparseArray<>();
}

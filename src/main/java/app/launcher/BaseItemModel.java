package app.launcher;

import java.util.List;

/** A list model built with the launcher component (the timer) and a geometry; it publishes its rows through [userKey]. */
public abstract class BaseItemModel {
    public final LauncherComponent timer;
    public final Geometry geometry;
    public final Items userKey = new Items();

    protected BaseItemModel(LauncherComponent timer, Geometry geometry) {
        this.timer = timer;
        this.geometry = geometry;
    }

    /** The rows published last. */
    public static final class Items {
        /**
         * Starts as an empty list, never null until setItems is given null.
         */
        public List<? extends ActionState> items = kotlin.collections.CollectionsKt.emptyList();

        public void setItems(List<? extends ActionState> items) {
            // The list reference is replaced, not copied.
            this.items = items;
        }
    }
}

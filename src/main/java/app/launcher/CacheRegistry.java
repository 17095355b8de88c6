package app.launcher;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** The image views shown in a place, kept weakly, so their pictures can be dropped together. */
public final class CacheRegistry implements IconCacheStore {
    /** Told when the pictures are to be loaded again. */
    public interface Listener {
        void onRefresh();
    }

    /**
     * Weak keys let a view that is gone drop out without being unregistered. Iterating this map
     * must hold its lock, as clear does.
     */
    private final Map<ImageView, ViewKind> views = Collections.synchronizedMap(new WeakHashMap<>());
    /** The lists whose rows draw app icons, kept weakly. */
    private final Set<RecyclerView.Adapter<?>> lists = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
    /**
     * Copy-on-write, so adding a listener never disturbs a walk over the list.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final Cache scheduler = new Cache();

    public void register(ImageView view, ViewKind kind) {
        // Registering a view again replaces its kind.
        views.put(view, kind);
    }

    public void register(RecyclerView.Adapter<?> list) {
        lists.add(list);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public IconChangeSet changeSet() {
        return new IconChangeSet(this);
    }

    /** Drops the pictures of the views and binds the lists' rows again, so their icons load anew. */
    @Override
    public void clear() {
        // Posted to the main thread because views and adapters may only be touched there. clear
        // itself may run on any thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            List<ImageView> shown;
            List<RecyclerView.Adapter<?>> bound;
            // Snapshots taken under each wrapper's lock. The views and lists are then changed
            // outside the lock.
            synchronized (views) {
                shown = new ArrayList<>(views.keySet());
            }
            synchronized (lists) {
                bound = new ArrayList<>(lists);
            }
            for (ImageView view : shown)
                view.setImageDrawable(null);
            for (RecyclerView.Adapter<?> list : bound)
                list.notifyDataSetChanged();
        });
    }

    /** The cache that draws the icon models' icons. */
    public Cache getScheduler() {
        return scheduler;
    }

    /** The loader that reads pictures from their addresses. */
    public IconRenderer.Loader iconLoader() {
        return new IconRenderer.Loader();
    }

}

package app.launcher;

import android.widget.ImageView;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/** The image views shown in a place, kept weakly, so their pictures can be dropped together. */
public final class CacheRegistry {
    private final Map<ImageView, ViewKind> views = Collections.synchronizedMap(new WeakHashMap<>());

    public void register(ImageView view, ViewKind kind) {
        views.put(view, kind);
    }

    /** The loader that reads pictures from their addresses. */
    public IconRenderer.Loader iconLoader() {
        return new IconRenderer.Loader();
    }

}

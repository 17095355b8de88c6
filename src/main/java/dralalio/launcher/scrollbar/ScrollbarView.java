package dralalio.launcher.scrollbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.launcher.ScrollbarController;

/** The track of the home list's scrollbar; it holds the handle and shows or hides it. */
public class ScrollbarView extends FrameLayout {
    private ScrollbarController scrollbar;
    /**
     * Starts enabled, so the track shows until setScrollbarEnabled(false) is called.
     */
    private boolean scrollbarEnabled = true;

    public ScrollbarView(Context context) {
        super(context);
    }

    public ScrollbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollbarController getScrollbar() {
        return scrollbar;
    }

    public void setScrollbar(ScrollbarController scrollbar) {
        // The controller must not be null: update is called on it at once.
        this.scrollbar = scrollbar;
        scrollbar.update();
    }

    public boolean isScrollbarEnabled() {
        return scrollbarEnabled;
    }

    /** The icon-pack grid has no scrollbar: the track and handle are hidden while disabled. */
    public void setScrollbarEnabled(boolean enabled) {
        scrollbarEnabled = enabled;
        // GONE rather than INVISIBLE, so the hidden track takes no space.
        setVisibility(enabled ? VISIBLE : GONE);
        // This can run before a controller is set, hence the null check.
        if (scrollbar != null) {
            scrollbar.update();
        }
    }

    /** The list's edge effects; the platform's glow, made by the list's own factory. */
    public class EdgeEffectFactory extends RecyclerView.EdgeEffectFactory {
    }
}

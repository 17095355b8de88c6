package app.launcher;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

/** Fades a view's alpha in or out with the default timing. */
public final class FadeAnimations {
    /**
     * 150 ms is the duration of every fade that names no other.
     */
    public static final FadeConfig defaultConfig = new FadeConfig(150L);

    private FadeAnimations() {
    }

    public static void fadeIn(View view) {
        fadeIn(view, defaultConfig.duration);
    }

    public static void fadeIn(View view, long duration) {
        // ViewCompat.animate hands back the view's one animator, so a new fade replaces any alpha
        // fade still running.
        ViewCompat.animate(view).alpha(1f).setDuration(duration).start();
    }

    /** The running animation, so a caller can wait for its end. */
    public static ViewPropertyAnimatorCompat fadeOut(View view) {
        // Returned after start, so a caller can add an end action.
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(view).alpha(0f).setDuration(defaultConfig.duration);
        animator.start();
        return animator;
    }
}

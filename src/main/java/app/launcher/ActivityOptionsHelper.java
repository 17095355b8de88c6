package app.launcher;

import android.app.ActivityOptions;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

/** Options for starting an activity: revealed from the view that was tapped, or a plain fade. */
public final class ActivityOptionsHelper {
    /** Null when there is no view to reveal the activity from. */
    public static Bundle makeOptions(View view) {
        if (view == null) {
            return null;
        }
        // The reveal starts from the whole view's bounds, in the view's own coordinates.
        return ActivityOptions.makeClipRevealAnimation(view, 0, 0, view.getWidth(), view.getHeight()).toBundle();
    }

    public static Bundle fallbackOptions(Context context) {
        // Works without a view, since the platform fade animations need only a context.
        return ActivityOptions.makeCustomAnimation(context, android.R.anim.fade_in, android.R.anim.fade_out).toBundle();
    }
}

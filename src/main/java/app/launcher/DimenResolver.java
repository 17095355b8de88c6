/*
 * Static helpers that read dimension resources through a context's Resources; the private
 * constructor keeps the class from being instantiated.
 */
package app.launcher;

import android.content.Context;

/** Reads dimension resources of a context. */
public final class DimenResolver {
    private DimenResolver() {
    }

    public static int getDimensionPixelSize(Context context, int id) {
        return context.getResources().getDimensionPixelSize(id);
    }

    /**
     * Returns the unrounded value; the two int methods both return the resource's pixel size
     * instead.
     */
    public static float getDimension(Context context, int id) {
        return context.getResources().getDimension(id);
    }

    /** A dimension in whole pixels. */
    public static int resolve(Context context, int id) {
        return context.getResources().getDimensionPixelSize(id);
    }
}

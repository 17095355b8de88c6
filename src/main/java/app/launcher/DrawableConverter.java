package app.launcher;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableKt;

/** core-ktx's Drawable.toBitmap at the drawable's own size, for callers that cannot see its Kotlin form. */
public final class DrawableConverter {
    private DrawableConverter() {
    }

    public static Bitmap toBitmap(Drawable drawable) {
        // Needs a positive intrinsic size; a drawable reporting -1, such as a ColorDrawable, makes
        // bitmap creation throw.
        return DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
    }
}

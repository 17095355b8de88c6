package app.launcher;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's equality and string helpers under the name some files use. */
public final class StringUtils {
    /** Whether the wallpaper picker is asked to scroll the wallpaper with the home pages; the home screen has one page. */
    public static final boolean wallpaperOffsetEnabled = false;

    /** Whether the default locale is written right to left. */
    public static final boolean rightToLeft =
            TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;

    public static boolean equals(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}

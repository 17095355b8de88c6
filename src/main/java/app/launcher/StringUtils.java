package app.launcher;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's equality and string helpers under the name some files use. */
public final class StringUtils {
    public static boolean equals(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}

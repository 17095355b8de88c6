package app.launcher;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's null-safe equality under the name some files use. */
public final class ObjectEquality {
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}

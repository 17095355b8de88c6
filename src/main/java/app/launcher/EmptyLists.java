package app.launcher;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's shared empty list under the names some files use. */
public final class EmptyLists {
    public static final List emptyList = CollectionsKt.emptyList();
    public static final List EMPTY_LIST = emptyList;
    public static final List EMPTY = emptyList;
}

/*
 * Builds the list of items shown from the store as a suspending block run in a coroutine scope.
 * Entries from statusBarNotification that have no row id in the resolver come first, then the
 * pinned items, with archived ones dropped from both when excludeArchived is set. create copies
 * the captured store and flag into a new instance, and invoke starts it at once with Unit.
 */
package app.launcher;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import java.util.ArrayList;
import java.util.Iterator;

public final class FilterItemsCoroutine extends ContinuationImpl2 implements Function2<Object, Object, Object> {
    public final IconSyncer store;
    public final boolean excludeArchived;

    public FilterItemsCoroutine(IconSyncer store, boolean excludeArchived, Continuation<? super FilterItemsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.store = store;
        this.excludeArchived = excludeArchived;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure; the block has no suspension
        // points, so this is its only check.
        ResultKt.throwOnFailure(result);
        ArrayList list = new ArrayList();
        InfoResolver resolver = store.context.resolver();
        // Without a PinnedShortcutResolver there are no row ids to test, so an empty list is
        // returned, not even the pinned items.
        if (!(resolver instanceof PinnedShortcutResolver)) {
            return CollectionsKt.emptyList();
        }
        Iterator iterator = store.statusBarNotification.getAllEntries().iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            CachedAppInfo entry = (CachedAppInfo) next;
            // keep entries without a row id, skipping archived ones when requested
            if (!((excludeArchived && entry.isArchived()) || ((PinnedShortcutResolver) resolver).getRowId(entry.getActivityInfo()) != null)) {
                list.add(next);
            }
        }
        // Pinned items are appended after the filtered entries, so the result always lists entries
        // first and pinned items last.
        ArrayList pinnedItems = this.store.statusBarNotification.getPinnedItems();
        if (this.excludeArchived) {
            for (Object item : pinnedItems) {
                if (!((PinnedItem) item).isArchived()) {
                    list.add(item);
                }
            }
        } else {
            list.addAll(pinnedItems);
        }
        return list;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new FilterItemsCoroutine(this.store, this.excludeArchived, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke runs a fresh copy built by create, so no state carries over between runs
        // beyond the same store and flag.
        return ((FilterItemsCoroutine) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}

/*
 * Bound function reference that toggles a batched notification's expanded flag on the receiving
 * NotificationBatcher. When an item expands, it first collapses whichever notification the holder
 * last recorded as expanded, then writes the result into the holder's dismissible slot.
 */
package app.launcher;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ExpandedStateChangeAdapter extends FunctionReferenceImpl implements Function1 {
    public ExpandedStateChangeAdapter(Object receiver) {
        super(1, receiver, NotificationBatcher.class, "onNotificationExpandedStateChanged", "onNotificationExpandedStateChanged(Lbitpit/launcher/notification/batching/BatchedNotificationHsi;)V", 0);
    }

    @Override
    public final Object invoke(Object item) {
        BatchedNotification newItem = (BatchedNotification) item;
        NotificationBatcher notificationBatcher = (NotificationBatcher) receiver;
        StateStore<ActionState> stateStore = notificationBatcher.store.state;
        // The incoming item carries its old state, so the new state is its negation; true means
        // this call expands it.
        boolean isExpanding = !newItem.expanded;
        BatchedNotification updatedItem = new BatchedNotification(newItem.id, newItem.timestamp, newItem.channelId, isExpanding, newItem.title, newItem.text, newItem.summary, newItem.priority);

        // Both set calls fall between beginUpdate and endUpdate, so collapsing the old item and
        // changing the new one are grouped as one update.
        stateStore.beginUpdate();
        NotificationLog.record(notificationBatcher.id, null);


        if (isExpanding) {
            BatchedNotification previouslyExpanded = ((ExpandedNotificationHolder) notificationBatcher.holder).dismissible;
            if (previouslyExpanded != null) {
                // Flipping the flag of the stored copy collapses it, because the holder only ever
                // stores an item whose flag was set to true.
                stateStore.set(new BatchedNotification(previouslyExpanded.id, previouslyExpanded.timestamp, previouslyExpanded.channelId, !previouslyExpanded.expanded, previouslyExpanded.title, previouslyExpanded.text, previouslyExpanded.summary, previouslyExpanded.priority));
            }
        }

        stateStore.set(updatedItem);
        stateStore.endUpdate();

        ((ExpandedNotificationHolder) notificationBatcher.holder).dismissible = isExpanding ? updatedItem : null;

        return kotlin.Unit.INSTANCE;
    }
}

package app.launcher;

import android.content.Context;

import org.koin.core.context.GlobalContext;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;

/** A home list row of a pinned shortcut of the item cache; a tap starts it as an AppShortcutItem. */
public final class ShortcutHomeRow extends HomeKey {
    public final ShortcutItem shortcut;

    public ShortcutHomeRow(ShortcutItem shortcut) {
        this.shortcut = shortcut;
    }

    @Override
    public ItemId getId() {
        return shortcut.getId();
    }

    @Override
    public String getLabel() {
        return shortcut.getLabel();
    }

    @Override
    public void open(Context context) {
        ActionContext.EntryType type = GlobalContext.INSTANCE.get()
            .get(Reflection.getOrCreateKotlinClass(ActionContext.EntryType.class), null, null);
        AppShortcutItem item = new AppShortcutItem(new StoredShortcutHolder(shortcut.getEntity()), type);
        // Resolved in the tapped row's context first: a shortcut of an app removed since it was pinned starts nothing.
        AppShortcutItem resolved;
        try {
            resolved = (AppShortcutItem) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> ContextAwareCoroutineKt.resolveAppShortcut(() -> context, item, continuation));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
        }
        if (resolved != null)
            resolved.invoke(new LauncherComponent(), null, new ActionState(), null);
    }
}

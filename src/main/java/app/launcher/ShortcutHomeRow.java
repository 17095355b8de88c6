package app.launcher;

import android.content.Context;

import org.koin.core.context.GlobalContext;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

/** A home list row of a pinned shortcut of the item cache; a tap starts it as an AppShortcutItem, or opens a folder. */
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
        if (FolderRules.isFolderItem(shortcut)) {
            // Looked up from the global Koin container on each tap.
            ViewItem folders = GlobalContext.INSTANCE.get().get(Reflection.getOrCreateKotlinClass(ViewItem.class), null, null);
            CoroutineBuilders.launch(folders.getScope(), null,
                (Function2<CoroutineScope, Continuation<Object>, Object>) (scope, continuation) -> folders.openFolder(shortcut, continuation), 3);
            return;
        }
        ActionContext.EntryType type = GlobalContext.INSTANCE.get()
            .get(Reflection.getOrCreateKotlinClass(ActionContext.EntryType.class), null, null);
        // A new item is built on each tap from the stored row, not from the platform's shortcut
        // list.
        AppShortcutItem item = new AppShortcutItem(new StoredShortcutHolder(shortcut.getEntity()), type);
        // Resolved in the tapped row's context first: a shortcut of an app removed since it was pinned starts nothing.
        AppShortcutItem resolved;
        try {
            // runBlocking holds the calling thread until resolution ends, so the tap waits for it.
            resolved = (AppShortcutItem) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> ContextAwareCoroutineKt.resolveAppShortcut(() -> context, item, continuation));
        } catch (InterruptedException e) {
            // The interrupt flag is restored and nothing starts.
            Thread.currentThread().interrupt();
            return;
        }
        // Unlike a tap in the popup, no source view is passed.
        if (resolved != null)
            resolved.invoke(new LauncherComponent(), null, new ActionState(), null);
    }
}

package app.launcher;

import android.content.Context;

import org.koin.core.context.GlobalContext;

import kotlin.jvm.internal.Reflection;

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
        new AppShortcutItem(new StoredShortcutHolder(shortcut.getEntity()), type).invoke(new LauncherComponent(), null, new ActionState(), null);
    }
}

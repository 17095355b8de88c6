package app.launcher;

import android.content.Context;
import android.view.View;

import org.koin.core.context.GlobalContext;

import kotlin.jvm.JvmClassMappingKt;
import ninja.sesame.lib.bridge.v1.SesameShortcut;
import ninja.sesame.lib.bridge.v1.ShortcutAction;

/**
 * A search list row of one Sesame shortcut, kept in SesameIntegration's cache by the shortcut's id. A shortcut
 * that does more than open an app (a call, for example) runs as a CallShortcutAction; an "open" one goes to
 * the integration's launch.
 */
public final class CachedShortcut extends ScreenKey {
    /** Sesame rows have their own id type, numbered as they are first found. */
    public static final int TYPE = 101;
    public final SesameShortcut shortcut;
    public final CallShortcutAction action;
    private final ItemId id;
    private final LaunchHandler launcher;

    public CachedShortcut(SesameShortcut shortcut, int id, LaunchHandler launcher, IntentLauncher navigator,
            EntryValue icons) {
        this.shortcut = shortcut;
        // TYPE keeps these ids apart from other rows with the same number.
        this.id = new ItemId(TYPE, id);
        this.launcher = launcher;
        // Only the first action is used, and a shortcut with no actions throws here.
        ShortcutAction first = shortcut.actions.get(0);
        // A null category is not "open", so it gets a CallShortcutAction.
        this.action = "open".equals(first.category) ? null : new CallShortcutAction(shortcut, first,
                (ActionContext.EntryType) GlobalContext.INSTANCE.get().get(
                        JvmClassMappingKt.getKotlinClass(ActionContext.EntryType.class), null, null),
                navigator, icons);
    }

    @Override
    public ItemId getId() {
        return id;
    }

    @Override
    public String getLabel() {
        String label = shortcut.actions.get(0).label;
        // A missing label shows as an empty string, never null.
        return label != null ? label : "";
    }

    @Override
    public void open(Context context) {
        if (action == null) {
            launcher.launchShortcut(shortcut);
            return;
        }
        LauncherComponent component = (LauncherComponent) GlobalContext.INSTANCE.get().get(
                JvmClassMappingKt.getKotlinClass(LauncherComponent.class), null, null);
        // A new, unattached View of the context is passed as the action's view, with a fresh
        // ActionState each time.
        action.invoke(component, new View(context), new ActionState(), null);
    }
}

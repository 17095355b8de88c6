/*
 * Contract for looking up, launching, adding, pinning, updating and removing app shortcuts, and
 * for turning a SesameShortcut into an item. Calls that change shortcuts are suspend functions
 * that take a Continuation, and most of them yield an AppShortcutItem. ShortcutRepositoryDefaults
 * supplies default-argument forms: a bitmask tells which optional parameters the caller left out,
 * and the helper fills those in before calling the real interface method.
 */
package app.launcher;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import android.content.pm.LauncherApps.PinItemRequest;
import android.content.pm.LauncherApps.ShortcutQuery;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.UserHandle;

import java.util.ArrayList;
import java.util.List;

import ninja.sesame.lib.bridge.v1.SesameShortcut;
import ninja.sesame.lib.bridge.v1.ShortcutAction;

public interface ShortcutRepository {

    Companion Companion = ShortcutRepository.Companion.INSTANCE;

    boolean isAvailable();

    List<ActionContext> queryShortcuts(
            CachedAppInfo app,
            boolean includeManifest,
            boolean includePinned
    );
    ArrayList queryPinned(ShortcutQuery query);

    Object loadIcons(ActionContext item, Continuation<? super List<? extends ActionContext>> continuation);

    void startShortcut(
            String packageName,
            String id,
            Rect sourceBounds,
            Bundle extras,
            UserHandle user
    );

    Object addShortcut(
            ActionContext shortcutResult,
            ActionResult shortcutItem,
            Continuation<? super AppShortcutItem> continuation
    );

    Object acceptPinRequest(
            PinItemRequest request,
            ActionResult already,
            Continuation<? super AppShortcutItem> continuation
    );

    Object refreshAll(Continuation<? super AppShortcutItem> continuation);
    Object removeShortcut(AppShortcutItem item, Continuation<? super Unit> continuation);
    Object updateShortcut(
            AppShortcutItem item,
            boolean flag,
            Continuation<? super AppShortcutItem> continuation
    );
    Object sendToSesame(
            SesameShortcut sesameShortcut,
            ShortcutAction actions,
            SesameOptions fromFlags,
            Continuation<? super AppShortcutItem> continuation
    );

    public final class Companion {
        public static final Companion INSTANCE = new Companion();
    }

    public static final class ShortcutRepositoryDefaults {
        // Bit 2 of bitmask: use the shortcut's first action
        public static Object sendToSesameDefault(
                ShortcutRepository repository,
                SesameShortcut shortcut,
                ShortcutAction actions,
                Continuation<? super AppShortcutItem> continuation,
                int bitmask
        ) {
            // Kotlin's first throws NoSuchElementException when shortcut.actions is empty.
            if ((bitmask & 2) != 0) {
                actions = kotlin.collections.CollectionsKt.first(shortcut.actions);
            }
            // SesameOptions is always passed as null here, whatever the bitmask holds.
            return repository.sendToSesame(shortcut, actions, null, continuation);
        }

        // Bit 2 of bitfield sets includeManifest, bit 4 clears includePinned
        public static List queryShortcutsDefault(
                ShortcutRepository repository,
                CachedAppInfo app,
                boolean includePinned,
                int bitfield
        ) {
            // For bitfield 6, includePinned becomes false and includeManifest becomes true. For
            // bitfield 0, includeManifest is false and the caller's includePinned is kept.
            if ((bitfield & 4) != 0) includePinned = false;
            // includeManifest is never taken from a caller argument; it comes only from bit 2.
            return repository.queryShortcuts(app, (bitfield & 2) != 0, includePinned);
        }
    }
}

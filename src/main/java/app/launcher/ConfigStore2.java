/*
 * Declares a store that owns a DialogModel state, takes items and a listener, and resolves or
 * builds dialogs for a LaunchTarget. Its nested helpers give Kotlin-style default-argument entry
 * points: a bitmask int marks which arguments to replace with defaults before delegating to the
 * interface methods.
 */
package app.launcher;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
public interface ConfigStore2 extends ConfigStoreBase {

    void setItems(ItemSource<DialogModel> source);

    boolean update(boolean z);

    void setListener(ActivityHost host);

    Object execute(Continuation continuation, Function1 action);

    /**
     * The trailing Continuation parameter is the compiled form of a Kotlin suspend function.
     */
    Enum resolveTarget(boolean z, LaunchTarget target, Function1 action, Continuation continuation);

    DialogContentBuilder newDialogBuilder(boolean z, LaunchTarget target, Function1 action);

    void select(DialogModel model, LaunchTarget target);

    boolean verify(DialogModel model, boolean z, LaunchTarget target);

    <ItemId> void collect(Function1<? super MultiSelectFlow<ItemId>.Builder, Unit> flowBuilder);

    boolean canGoBack();

    DialogModel getState();

    boolean setFlag(ActivityHost host, boolean z);

    /** Kotlin's launch(scope, context, start, block) in its default-argument form: bit 1 defaults the context, bit 2 the start. */
    static kotlinx.coroutines.Job getState(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.CoroutineContext context,
            kotlin.jvm.functions.Function2 block, int i) {
        // Only bit 1 is tested here, so the start argument is CoroutineStart.DEFAULT whatever i
        // holds.
        return kotlinx.coroutines.BuildersKt.launch(scope, (i & 1) != 0 ? kotlin.coroutines.EmptyCoroutineContext.INSTANCE : context,
                kotlinx.coroutines.CoroutineStart.DEFAULT, block);
    }

    // Bits set in i mark arguments left at their default values.
    final class DefaultImpls {
        public static boolean verify(ConfigStore2 store, DialogModel model, boolean z, LaunchTarget target, int i) {
            // Bit 1 nulls the model and bit 4 nulls the target, while z is passed through
            // unchanged; for example, i = 5 calls verify(null, z, null).
            return store.verify((i & 1) != 0 ? null : model, z, (i & 4) != 0 ? null : target);
        }

        public static Object resolveTarget(ConfigStore2 store, LaunchTarget target, Function1 action, Continuation continuation, int i) {
            // The boolean argument comes from bit 1 itself, so i = 3 calls resolveTarget(true,
            // null, action, continuation), and i = 0 passes false and keeps the target.
            return store.resolveTarget((i & 1) != 0, (i & 2) != 0 ? null : target, action, continuation);
        }

        public static DialogModel newDialogBuilder(ConfigStore2 store, LaunchTarget target, Function1 action, int i) {
            // As in resolveTarget, bit 1 becomes the boolean and bit 2 nulls the target.
            return store.newDialogBuilder((i & 1) != 0, (i & 2) != 0 ? null : target, action);
        }
    }

    // Kotlin's companion form of the default-argument calls.
    final class Companion {
        public static DialogModel launch(ConfigStore2 store, LaunchTarget target, Function1 action, int i) {
            // Delegates straight to DefaultImpls.newDialogBuilder with the same mask.
            return DefaultImpls.newDialogBuilder(store, target, action, i);
        }
    }
}

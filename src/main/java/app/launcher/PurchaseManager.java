package app.launcher;

import kotlin.jvm.functions.Function1;

/**
 * The dialog manager as the activity and settings see it: the same object as {@link ConfigStore2}.
 */
public interface PurchaseManager extends ConfigStore2 {

    // Default-argument forms of the ConfigStore2 calls, as Kotlin's companion would have them.
    final class Companion {
        /** Shows {@code model}; see {@link ConfigStore2.DefaultImpls#verify}. */
        public static boolean launch(PurchaseManager manager, DialogModel model, boolean z, LaunchTarget target, int mask) {
            // mask marks which trailing arguments take their defaults; z and target pass through
            // as given.
            return ConfigStore2.DefaultImpls.verify(manager, model, z, target, mask);
        }

        /** Shows a sheet built by {@code action}; see {@link ConfigStore2.DefaultImpls#newDialogBuilder}. */
        public static DialogModel launch(PurchaseManager manager, LaunchTarget target, Function1 action, int mask) {
            // Same mask rule; the answer is the model of the sheet shown.
            return ConfigStore2.DefaultImpls.newDialogBuilder(manager, target, action, mask);
        }
    }
}

/*
 * Static helpers that forward a call to one setter on the given dialogContent. Each masked
 * argument is replaced by null, false or a fixed value. Some arguments are fixed no matter what
 * the mask holds, and some bits are never read. Reading the bit list of each helper therefore
 * tells which parameters can take a default.
 */
package app.launcher;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Operations that fill and edit the content of a SimpleSheetDialog: Java's name for {@link DialogBuilderScope}.
 */
public interface DialogContent extends DialogBuilderScope {

    // Default-argument helpers: each bit set in mask selects the default value of one parameter.
    final class DefaultImpls {
        public static void addTextDefaults(DialogContent dialogContent, CharSequence primary, CharSequence secondary, boolean enabled, Function3 action, int mask) {
            // The fourth argument is always false, and bit 8 is never read. For example, mask 17
            // passes null primary, the given secondary and enabled, and a null action.
            dialogContent.setPositiveButtonText(
                    (mask & 1) != 0 ? null : primary,
                    (mask & 2) != 0 ? null : secondary,
                    (mask & 4) != 0 ? false : enabled,
                    false,
                    (mask & 16) != 0 ? null : action
            );
        }

        public static void addItemDefaults(DialogContent dialogContent, int resId, boolean showArrow, int mask) {
            // There is no enabled parameter: the value comes from bit 2 itself. Mask 2 passes true
            // and mask 0 passes false.
            boolean enabled = (mask & 2) != 0;
            boolean arrow = (mask & 4) != 0 ? false : showArrow;
            // Bit 8 selects AnimationViewAction.INSTANCE as the block; without that bit the block
            // is null. For example, mask 14 gives enabled true, arrow false and that block.
            Function1 block = (mask & 8) != 0 ? AnimationViewAction.INSTANCE : null;
            dialogContent.setPreview(resId, block, enabled, arrow);
        }

        public static void addFullItemDefaults(DialogContent dialogContent, String title, String subtitle, String caption, Drawable drawable, int textAppearance, boolean selected, InputValidator validator, Function3 action, Function3 trailingAction, int mask) {
            // The argument order differs from the parameter order. Bit 32 replaces textAppearance
            // with 1, and the sixth argument is always null. Mask 33 passes 1, the drawable, a
            // null title and the other values unchanged.
            dialogContent.setInputText(
                    (mask & 32) != 0 ? 1 : textAppearance,
                    (mask & 16) != 0 ? null : drawable,
                    (mask & 1) != 0 ? null : title,
                    (mask & 2) != 0 ? null : subtitle,
                    (mask & 4) != 0 ? null : caption,
                    null,
                    (mask & 256) != 0 ? null : action,
                    (mask & 512) == 0 ? trailingAction : null,
                    (mask & 128) != 0 ? null : validator,
                    (mask & 64) != 0 ? false : selected
            );
        }

        public static void showTextDefaults(DialogContent dialogContent, CharSequence text, boolean monospace, boolean italic, int mask) {
            // The text always passes unchanged; only bits 2 and 4 are read.
            dialogContent.setMessage(
                    text,
                    (mask & 2) != 0 ? false : monospace,
                    (mask & 4) != 0 ? false : italic
            );
        }

        public static void addItemAtDefaults(DialogContent dialogContent, int resId, boolean enabled, boolean arrow, Function3 action, int mask) {
            // resId always passes and the second argument is always 0, so only bits 4, 8 and 16
            // take effect.
            dialogContent.setPositiveButtonRes(
                    resId,
                    0,
                    (mask & 4) != 0 ? false : enabled,
                    (mask & 8) != 0 ? false : arrow,
                    (mask & 16) != 0 ? null : action
            );
        }

        public static void addSelectableItemDefaults(DialogContent dialogContent, FeatureAccess access, UpgradeOffer offer, boolean isEnabled, boolean clearsPreviousDialog, Function2 onFinished, Function3 onToggle, int mask) {
            // Only bits 8 and 16 are honoured; access, offer, isEnabled and onToggle always pass
            // through.
            dialogContent.setToggleAction(
                    access,
                    offer,
                    isEnabled,
                    (mask & 8) != 0 ? false : clearsPreviousDialog,
                    (mask & 16) != 0 ? null : onFinished,
                    onToggle
            );
        }

        public static void showTitleDefaults(DialogContent dialogContent, int resId, boolean italic, int mask) {
            // The second argument is always false; of the mask, only bit 4 is read.
            dialogContent.setMessageRes(
                    resId,
                    false,
                    (mask & 4) != 0 ? false : italic
            );
        }
    }
}

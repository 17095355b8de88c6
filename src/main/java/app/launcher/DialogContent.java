package app.launcher;

import kotlin.coroutines.Continuation;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Operations that fill and edit the content of a SimpleSheetDialog.
 */
public interface DialogContent {
    Context getContext();

    void addItem(int resId, UnaryFunction block, boolean enabled, boolean showArrow);

    void addItemWithAction(int resId, BlockInvoker<? super SimpleSheetDialog, ? super View, ? super Continuation<? super UnitValue>, ?> action);

    void addLoadingItem(boolean enabled, BindingFunction<? super SimpleSheetDialog, ? super Continuation<? super UnitValue>, ?> block, BlockInvoker<? super SimpleSheetDialog, ? super Boolean, ? super Continuation<? super UnitValue>, ?> callback);

    void addItemAt(int resId, int textAppearance, boolean enabled, boolean arrow, BlockInvoker<? super SimpleSheetDialog, ? super View, ? super Continuation<? super UnitValue>, ?> action);

    void addDrawableAction(CharSequence label, BindingFunction<? super Context, ? super Continuation<? super Drawable>, ?> block);

    void addIconItem(boolean optional, BindingFunction<? super Context, ? super Continuation<? super Drawable>, ?> block);

    void addSelectableItem(ItemSource item, ImageLoader drawable, boolean enabled, boolean arrow, BindingFunction<? super SimpleSheetDialog, ? super Continuation<? super UnitValue>, ?> counter, BlockInvoker<? super SimpleSheetDialog, ? super Boolean, ? super Continuation<? super UnitValue>, ?> callback);

    void addDualTextItem(CharSequence primary, CharSequence secondary, boolean enabled, boolean arrow, BlockInvoker<? super SimpleSheetDialog, ? super View, ? super Continuation<? super UnitValue>, ?> action);

    void addTextAction(CharSequence text, BlockInvoker<? super SimpleSheetDialog, ? super View, ? super Continuation<? super UnitValue>, ?> action);

    void setPrimaryAction(boolean enabled, BlockInvoker<? super SimpleSheetDialog, ? super View, ? super Continuation<? super UnitValue>, ?> action);

    void setBackground(Drawable drawable, boolean tinted);

    void setSearchable(boolean searchable);

    void configureItems(BindingFunction<? super SimpleSheetDialog, ? super SheetView, UnitValue> block);

    void showText(CharSequence text, boolean monospace, boolean selectable);

    void showTitle(int resId, boolean bold, boolean italic);

    void setNavigationTarget(String route);

    void setLabelWithCount(String label, int count);

    void setIconWithLabel(Drawable drawable, String text);

    void setIconVisibility(int iconResId, boolean visible);

    void setHasShadow(boolean hasShadow);

    void setItem(ImageLoader drawable, boolean enabled);

    void setSubtitle(CharSequence subtitle);

    void addFullItem(int textAppearance, Drawable drawable, CharSequence title, CharSequence subtitle, CharSequence caption, CharSequence trailingText, BlockInvoker action, BlockInvoker trailingAction, ItemIcon appearance, boolean selected);

    void addHeaderAction(BlockInvoker<? super SimpleSheetDialog, ? super View, ? super Continuation<? super UnitValue>, ?> action);

    void removeItem(int index);

    DialogModel getSessionState();

    void clearItems();

    void addFooterAction(BlockInvoker<? super SimpleSheetDialog, ? super View, ? super Continuation<? super UnitValue>, ?> action);

    void addSelectableAction(int imageResId, BindingFunction<? super SimpleSheetDialog, ? super View, UnitValue> action);

    // Default-argument helpers: each bit set in mask selects the default value of one parameter.
    final class DialogContentDefaults {
        /**
         * Bits 1, 2, 4 and 16 replace primary, secondary, enabled and action with null or false;
         * bit 8 is not read and showArrow is always false. Example: mask 5 passes a null primary
         * and enabled false.
         */
        public static void addTextDefaults(DialogContent dialogContent, CharSequence primary, CharSequence secondary, boolean enabled, BlockInvoker action, int mask) {
            dialogContent.addDualTextItem(
                    (mask & 1) != 0 ? null : primary,
                    (mask & 2) != 0 ? null : secondary,
                    (mask & 4) != 0 ? false : enabled,
                    false,
                    (mask & 16) != 0 ? null : action
            );
        }

        public static void addItemDefaults(DialogContent dialogContent, int resId, boolean showArrow, int mask) {
            // Unlike the other helpers, bit 2 turns enabled on rather than defaulting it to false;
            // without it enabled is false.
            boolean enabled = (mask & 2) != 0;
            boolean arrow = (mask & 4) != 0 ? false : showArrow;
            // Only bit 8 supplies a block; otherwise the item gets none.
            UnaryFunction block = (mask & 8) != 0 ? AnimationViewAction.INSTANCE : null;
            dialogContent.addItem(resId, block, enabled, arrow);
        }

        public static void addFullItemDefaults(DialogContent dialogContent, String title, String subtitle, String caption, Drawable drawable, int textAppearance, boolean selected, ItemIconSpec appearance, BlockInvoker action, BlockInvoker trailingAction, int mask) {
            // Bit 32 sets textAppearance to 1, and trailingText is always null. Bit 512 is tested
            // with == 0 but means the same as the others: set gives a null trailingAction.
            // Example: mask 48 gives appearance 1 and no drawable.
            dialogContent.addFullItem(
                    (mask & 32) != 0 ? 1 : textAppearance,
                    (mask & 16) != 0 ? null : drawable,
                    (mask & 1) != 0 ? null : title,
                    (mask & 2) != 0 ? null : subtitle,
                    (mask & 4) != 0 ? null : caption,
                    null,
                    (mask & 256) != 0 ? null : action,
                    (mask & 512) == 0 ? trailingAction : null,
                    (mask & 128) != 0 ? null : appearance,
                    (mask & 64) != 0 ? false : selected
            );
        }

        public static void showTextDefaults(DialogContent dialogContent, CharSequence text, boolean monospace, boolean italic, int mask) {
            // Bit 1 is not read, so text always passes through; bits 2 and 4 default the two flags
            // to false.
            dialogContent.showText(
                    text,
                    (mask & 2) != 0 ? false : monospace,
                    (mask & 4) != 0 ? false : italic
            );
        }

        public static void addItemAtDefaults(DialogContent dialogContent, int resId, boolean enabled, boolean arrow, BlockInvoker action, int mask) {
            // textAppearance is always 0, and bits 1 and 2 are not read.
            dialogContent.addItemAt(
                    resId,
                    0,
                    (mask & 4) != 0 ? false : enabled,
                    (mask & 8) != 0 ? false : arrow,
                    (mask & 16) != 0 ? null : action
            );
        }

        public static void addSelectableItemDefaults(DialogContent dialogContent, ItemSource item, ImageLoader drawable, boolean enabled, boolean arrow, ItemsSource counter, BlockInvoker callback, int mask) {
            // Only bits 8 and 16 are honoured; item, drawable, enabled and callback always pass
            // through.
            dialogContent.addSelectableItem(
                    item,
                    drawable,
                    enabled,
                    (mask & 8) != 0 ? false : arrow,
                    (mask & 16) != 0 ? null : counter,
                    callback
            );
        }

        public static void showTitleDefaults(DialogContent dialogContent, int resId, boolean italic, int mask) {
            // bold is always false; bit 4 defaults italic to false.
            dialogContent.showTitle(
                    resId,
                    false,
                    (mask & 4) != 0 ? false : italic
            );
        }
    }
}

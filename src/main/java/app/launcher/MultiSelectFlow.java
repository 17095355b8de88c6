/*
 * Builds a multi-select sheet dialog from a caller-supplied configure function. That function
 * fills a fresh Builder with messages, buttons and tiles, and buildResult freezes the builder into
 * a BuilderResult that build wraps in a MultiSelectSession for the activity host. buildResult also
 * sets lastResult, snapshots the ids of tiles marked selected into selectedIds, clears dirty and
 * copies the back-stack tag, so it has to run before onDismiss can report anything. On dismiss,
 * the selection-complete callback receives this flow and selectedIds unless the result asked to
 * ignore dismissal and dirty is false. Every added item records its insertion index as its
 * position.
 */
package app.launcher;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import dralalio.launcher.R;
import dralalio.launcher.ui.ButtonDefaultBackground;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * ItemId is the type of the tile ids that are collected into selectedIds and handed to the
 * selection-complete callback.
 */
public class MultiSelectFlow<ItemId> extends DialogModel {
    public final Context context;
    public final DialogParams.Builder builder;
    /**
     * Invoked on a new Builder each time buildResult runs, so configuration is replayed from
     * scratch on every build rather than accumulated.
     */
    public final Function1<Builder, Unit> configure;

    /**
     * Stays null until buildResult has run; onDismiss returns early while it is null.
     */
    public BuilderResult<ItemId> lastResult;
    /**
     * Cleared by every buildResult; when true it forces the callback on dismiss even if the result
     * set ignoreSelectionOnDismiss.
     */
    public boolean dirty;

    /**
     * Starts as an empty list and is replaced on each buildResult by the ids of tiles that were
     * selected at build time.
     */
    public Collection<? extends ItemId> selectedIds;

    public MultiSelectFlow(Context context, DialogParams.Builder params, Function1<? super Builder, Unit> configure) {
        this.context = context;
        builder = params;
        // The unchecked cast is harmless for calls, because the function only ever receives a
        // Builder as its argument.
        this.configure = (Function1<Builder, Unit>) configure;
        selectedIds = CollectionsKt.emptyList();
    }

    @Override
    public Object build(ActivityHost activityHost, kotlin.coroutines.Continuation<? super DialogParams<? extends DialogModel>> completion) {
        // Each build calls buildResult again, which reruns configure and resets dirty and
        // selectedIds; the session is returned directly and completion is not used.
        return new MultiSelectSession<>(activityHost, this, builder, buildResult());
    }

    public final BuilderResult<ItemId> buildResult() {
        // createBuilder is overridable, so a subclass can supply its own Builder subtype to the
        // same configure function.
        var builder = createBuilder();
        configure.invoke(builder);
        // if we get null here, it is an error of the caller
        CharSequence title = builder.title;
        // Title is the only field buildResult insists on; the other fields keep the Builder's
        // defaults (tintSmallImage and showProBadge true, the other flags false, no callback) when
        // configure leaves them alone.
        if (title == null) {
            throw new IllegalStateException("Title cannot be null");
        }
        // Arguments follow BuilderResult's parameter order, and items is the builder's own list
        // object rather than a new one.
        BuilderResult<ItemId> result = new BuilderResult<>(
                title,
                builder.tintSmallImage,
                builder.items,
                builder.selectionCallback,
                builder.closeOnSelection,
                builder.ignoreSelectionOnDismiss,
                builder.showProBadge,
                builder.backStackGroupTag,
                builder.gradientDrawableCount
        );
        lastResult = result;
        // Computed from the frozen items, so selection changes made through updateSelectedItem
        // before this point are included.
        selectedIds = collectSelectedIds(result.items);
        dirty = false;
        // Copies the tag into the inherited DialogModel field so it matches the value stored in
        // the result.
        backStackGroupTag = builder.backStackGroupTag;
        return result;
    }

    public Builder createBuilder() {
        return new Builder(context);
    }

    @Override
    public final void onDismiss() {
        var result = lastResult;
        if (result == null) return;

        // The callback is skipped only when the result asked to ignore dismissal and nothing
        // marked the flow dirty; with ignoreSelectionOnDismiss false it always fires, provided a
        // callback was set.
        if (dirty || !result.ignoreSelectionOnDismiss) {
            var callback = result.multiSelectionCompleteCallback;
            if (callback != null) {
                // Passes the flow itself, so the callback can read lastResult alongside the
                // selected ids.
                callback.invoke(this, selectedIds);
            }
        }
    }

    @Override
    public final String toString() {
        // Rendering this object reads the last result only, so logging a flow keeps a pending
        // change and its selection.
        @SuppressWarnings("unused")
        var r = lastResult;
        return "Ssm(t=***)";
    }

    /**
     * Value holder with field-by-field equals, hashCode and toString; its only constructor always
     * sets smallImage to null and fullyExpandOnOpen to false.
     */
    public static final class BuilderResult<T> {
        public final CharSequence title;
        public final Drawable smallImage;
        public final boolean tintSmallImage;
        public final List<SheetItem.Item> items;
        public final Function2<MultiSelectFlow<T>, Collection<? extends T>, Unit> multiSelectionCompleteCallback;
        public final boolean fullyExpandOnOpen;
        public final boolean closeOnSelection;
        public final boolean ignoreSelectionOnDismiss;
        public final boolean showProBadge;
        public final Object backStackGroupTag;
        public final int gradientDrawableCount;

        /**
         * Parameters match the order used by buildResult; items and the callback arrive as raw
         * types.
         */
        public BuilderResult(
                CharSequence title,
                boolean tintSmallImage,
                ArrayList items,
                Function2 multiSelectionCompleteCallback,
                boolean closeOnSelection,
                boolean ignoreSelectionOnDismiss,
                boolean showProBadge,
                Object backStackGroupTag,
                int gradientDrawableCount
        ) {
            this.title = title;
            smallImage = null;
            this.tintSmallImage = tintSmallImage;
            this.items = items;
            this.multiSelectionCompleteCallback = multiSelectionCompleteCallback;

            this.closeOnSelection = closeOnSelection;
            this.ignoreSelectionOnDismiss = ignoreSelectionOnDismiss;
            this.showProBadge = showProBadge;

            fullyExpandOnOpen = false;
            this.backStackGroupTag = backStackGroupTag;
            this.gradientDrawableCount = gradientDrawableCount;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof BuilderResult)) return false;
            var other = (BuilderResult) o;
            if (!Intrinsics.areEqual(title, other.title)) return false;
            if (!Intrinsics.areEqual(smallImage, other.smallImage)) return false;
            if (tintSmallImage != other.tintSmallImage) return false;
            // Items are compared by list equality, so two results match only when their item lists
            // are equal element by element and in the same order.
            if (!Intrinsics.areEqual(items, other.items)) return false;
            if (!Intrinsics.areEqual(multiSelectionCompleteCallback, other.multiSelectionCompleteCallback)) return false;
            if (closeOnSelection != other.closeOnSelection) return false;
            if (ignoreSelectionOnDismiss != other.ignoreSelectionOnDismiss) return false;
            if (showProBadge != other.showProBadge) return false;
            if (fullyExpandOnOpen != other.fullyExpandOnOpen) return false;
            if (!Intrinsics.areEqual(backStackGroupTag, other.backStackGroupTag)) return false;
            return gradientDrawableCount == other.gradientDrawableCount;
        }

        @Override
        public final int hashCode() {
            // Relies on a non-null title, which buildResult guarantees before it constructs a
            // result; nullable fields contribute 0 and booleans contribute 1 or 0.
            int result = title.hashCode() * 31;
            result = (result + (smallImage == null ? 0 : smallImage.hashCode())) * 31;
            result = (result + (tintSmallImage ? 1 : 0)) * 31;
            result = (items.hashCode() + result) * 31;
            result = (result + (multiSelectionCompleteCallback == null ? 0 : multiSelectionCompleteCallback.hashCode())) * 31;
            result = (result + (closeOnSelection ? 1 : 0)) * 31;
            result = (result + (ignoreSelectionOnDismiss ? 1 : 0)) * 31;
            result = (result + (showProBadge ? 1 : 0)) * 31;
            result = (result + (fullyExpandOnOpen ? 1 : 0)) * 31;
            // Standard 31-multiplier chain: every field is added, then the running sum is
            // multiplied by 31, and gradientDrawableCount is added last without a multiplier.
            return (result + (backStackGroupTag != null ? backStackGroupTag.hashCode() : 0)) * 31
                    + gradientDrawableCount;
        }

        @Override
        public final String toString() {
            // Prints every field, including the full items list and the callback object.
            return new StringBuilder("BuilderResult(title=")
                    .append((Object) title).append(", smallImage=").append(smallImage)
                    .append(", tintSmallImage=").append(tintSmallImage).append(", items=")
                    .append(items).append(", multiSelectionCompleteCallback=")
                    .append(multiSelectionCompleteCallback).append(", closeOnSelection=").append(closeOnSelection)
                    .append(", ignoreSelectionOnDismiss=").append(ignoreSelectionOnDismiss)
                    .append(", showProBadge=").append(showProBadge).append(", fullyExpandOnOpen=")
                    .append(fullyExpandOnOpen).append(", backStackGroupTag=").append(backStackGroupTag)
                    .append(", gradientDrawableCount=").append(gradientDrawableCount).append(')').toString();
        }
    }

    /**
     * Inner class, so it shares the flow's ItemId type; items keep insertion order, and each
     * factory method reads items.size() before appending to set the new item's position.
     */
    public class Builder {
        public final ArrayList items;
        public final Context context;
        public boolean closeOnSelection;
        public boolean ignoreSelectionOnDismiss;
        public boolean tintSmallImage;
        public boolean showProBadge;
        public Function2<? super MultiSelectFlow<ItemId>, ? super Collection<? extends ItemId>, Unit> selectionCallback;
        public CharSequence title;
        public Object backStackGroupTag;
        public int gradientDrawableCount;

        public Builder(Context context) {
            this.context = context;
            items = new ArrayList<>();

            // Defaults that buildResult copies unless configure changes them; closeOnSelection and
            // ignoreSelectionOnDismiss start false.
            tintSmallImage = true;
            showProBadge = true;
        }

        /**
         * Adds a message element to the selection dialog.
         *
         * @param text The text for this message.
         */
        // @param centered indicate whether to add the message centered, or left aligned
        public final void addMessage(CharSequence text, boolean centered) {
            // centered chooses between the centered and the left-aligned message layout.
            int layoutRes;
            if (centered)
                layoutRes = R.layout.dialog_sheet_message_centered;
            else
                layoutRes = R.layout.dialog_sheet_message;
            // Position is the index the item is about to occupy: with two items already added,
            // this message gets position 2.
            items.add(new SheetItem.MessageItem(text, items.size(), layoutRes));
        }

        /**
         * Resource-based shortcut that always adds a left-aligned message.
         */
        public static void addMessage(MultiSelectFlow.Builder builder, int textRes) {
            builder.addMessage(builder.context.getText(textRes), false);
        }

        public final void addPositiveButton(CharSequence text, CharSequence contentDescription, Function1<? super View, Unit> callback) {
            // Text and content description are merged into one label by
            // ButtonDefaultBackground.Labels.buildLabel before the button is added.
            CharSequence label = ButtonDefaultBackground.Labels.buildLabel(text, contentDescription);
            items.add(new SheetItem.ButtonItem(label, items.size(), R.layout.dialog_sheet_button_positive, callback));
        }

        public static void addPositiveButton(MultiSelectFlow.Builder builder, int textRes, Function1 callback) {
            // Passes no content description, so only the resource text goes into the label.
            builder.addPositiveButton(builder.context.getText(textRes), null, callback);
        }

        public final void addNegativeButton(int textRes, Function1<? super View, Unit> callback) {
            CharSequence text = context.getText(textRes);
            items.add(new SheetItem.ButtonItem(text, items.size(), R.layout.dialog_sheet_button_negative, callback));
        }

        /**
         * Adds two buttons in order, positive then negative, so they take consecutive positions n
         * and n+1; both actions receive the same getter, setter and enabled flag.
         */
        public final void addKeepEnabledToggle(
                final BooleanSetting getter,
                final Function1 setter,
                final boolean enabled
        ) {
            // enabled picks the label pair: keep enabled and disable, or enable and keep
            // disabled.
            addPositiveButton(
                    this,
                    enabled ? R.string.button_keep_enabled : R.string.button_enable,
                    new KeepEnabledAction(getter, setter, enabled)
            );
            addNegativeButton(
                    enabled ? R.string.button_disable : R.string.button_keep_disabled,
                    new DisableAction(getter, setter, enabled)
            );
        }

        // Tile
        // In the static helpers below, each set bit of mask means that the matching argument takes its default value.

        public static void addTileInternal(
                MultiSelectFlow.Builder builder,
                int style,
                Object id,
                int titleRes,
                CharSequence title,
                int subtitleRes,
                CharSequence subtitle,
                LongClickHandler onLongClick,
                Function2 onClick,
                boolean selected
        ) {
            // Only the resolved title and subtitle texts are forwarded; titleRes and subtitleRes
            // are not used here, and the tile is always added enabled.
            builder.addTile(style, id, title, subtitle, onLongClick, onClick, selected, true);
        }

        public final void addTile(
                int type,
                Object id,
                CharSequence title,
                CharSequence subtitle,
                LongClickHandler onLongClick,
                Function2 onClick,
                boolean selected,
                boolean enabled
        ) {
            // 0 stands for a missing type
            if (type == 0) throw null;
            // Type codes map to layouts as follows: 1 switch, 2 radio button, 3 checkbox, 4 tile
            // without a selection indicator; any other value throws NoWhenBranchMatchedException.
            int layoutId;
            switch (type) {
                case 1:
                    layoutId = R.layout.dialog_sheet_tile_switch;
                    break;

                case 2:
                    layoutId = R.layout.dialog_sheet_tile_radio_button;
                    break;

                case 3:
                    layoutId = R.layout.dialog_sheet_tile_checkbox;
                    break;

                case 4:
                    layoutId = R.layout.dialog_sheet_tile_no_selection_indicator;
                    break;

                default:
                    throw new NoWhenBranchMatchedException();
            }

            // Only type 2 is flagged as a radio tile; the flag travels with the item.
            boolean radio = type == 2;
            var pos = items.size();
            items.add(new SheetItem.TileItem(title, subtitle, onLongClick, onClick, pos, id, selected, layoutId, radio, enabled));
        }

        public static void addSwitch(
                MultiSelectFlow.Builder builder,
                Object id,
                int titleRes,
                int subtitleRes,
                String subtitle,
                LongClickHandler onLongClick,
                Function2 onClick,
                boolean selected,
                int mask
        ) {
            // Bit 2 clears titleRes, and bit 4 loads the title from titleRes; without bit 4 the
            // switch is added with a null title.
            if ((mask & 2) != 0) titleRes = 0;
            CharSequence title = (mask & 4) != 0 ? builder.context.getText(titleRes) : null;
            if ((mask & 8) != 0) subtitleRes = 0;
            // With bit 0x10 set, the subtitle comes from subtitleRes, and a resource id of 0
            // yields null instead of a lookup; without it, the subtitle string passed in is used.
            CharSequence subtitleText = (mask & 0x10) != 0
                    ? (subtitleRes == 0 ? null : builder.context.getText(subtitleRes))
                    : subtitle;
            // Bits 0x20 and 0x40 drop the long-click and click handlers; for example, mask 0x60
            // adds a switch with neither handler.
            LongClickHandler longClick = (mask & 0x20) != 0 ? null : onLongClick;
            Function2 click = (mask & 0x40) != 0 ? null : onClick;
            addTileInternal(builder, 1, id, titleRes, title, subtitleRes, subtitleText, longClick, click, selected);
        }

        public static void addRadioButton(
                MultiSelectFlow.Builder builder,
                Object id,
                int titleRes,
                CharSequence title,
                int subtitleRes,
                LongClickHandler onLongClick,
                Function2 onClick,
                boolean selected,
                int mask
        ) {
            // Same bit layout as addSwitch, but without bit 4 the title argument passed in is
            // used.
            if ((mask & 2) != 0) titleRes = 0;
            CharSequence titleText = (mask & 4) != 0 ? builder.context.getText(titleRes) : title;
            if ((mask & 8) != 0) subtitleRes = 0;
            // Example: mask 0x98 clears subtitleRes (bit 8), then bit 0x10 finds it 0, so the
            // subtitle is null, and bit 0x80 forces selected to false.
            CharSequence subtitle = (mask & 0x10) != 0
                    ? (subtitleRes == 0 ? null : builder.context.getText(subtitleRes))
                    : null;
            LongClickHandler longClick = (mask & 0x20) != 0 ? null : onLongClick;
            Function2 click = (mask & 0x40) != 0 ? null : onClick;
            boolean isSelected = (mask & 0x80) != 0 ? false : selected;
            addTileInternal(builder, 2, id, titleRes, titleText, subtitleRes, subtitle, longClick, click, isSelected);
        }

        /**
         * Checkbox tiles are always added with no click handler and unselected, whatever the other
         * arguments are.
         */
        public static void addCheckbox(
                MultiSelectFlow.Builder builder,
                Object id,
                String title,
                String subtitle,
                SimpleLongClickHandler onLongClick,
                int mask
        ) {
            CharSequence titleText = (mask & 4) != 0 ? builder.context.getText(0) : title;
            // Bits 0x10 and 0x20 drop the subtitle and the long-click handler.
            String subtitleText = (mask & 0x10) != 0 ? null : subtitle;
            SimpleLongClickHandler longClick = (mask & 0x20) != 0 ? null : onLongClick;
            addTileInternal(builder, 3, id, 0, titleText, 0, subtitleText, longClick, null, false);
        }

        /**
         * Goes straight to addTile with type 4 and selected false, rather than through
         * addTileInternal.
         */
        public static void addNoSelectionTile(
                MultiSelectFlow.Builder builder,
                Object id,
                int titleRes,
                CharSequence title,
                int subtitleRes,
                CharSequence subtitle,
                LongClickHandler onLongClick,
                Function1 onClick,
                int mask
        ) {
            int res = (mask & 2) != 0 ? 0 : titleRes;
            CharSequence titleText = (mask & 4) != 0 ? builder.context.getText(res) : title;
            if ((mask & 8) != 0) subtitleRes = 0;
            ClickCallbackShim clickShim = null;
            CharSequence subtitleText = (mask & 0x10) != 0
                    ? (subtitleRes == 0 ? null : builder.context.getText(subtitleRes))
                    : subtitle;
            LongClickHandler longClick = (mask & 0x20) != 0 ? null : onLongClick;
            Function1 click = (mask & 0x40) != 0 ? null : onClick;
            boolean enabled = (mask & 0x80) != 0;
            // The single-argument click is wrapped in ClickCallbackShim so it fits addTile's
            // two-argument click parameter; with no click, null is passed.
            if (click != null) clickShim = new ClickCallbackShim(click);
            builder.addTile(4, id, titleText, subtitleText, longClick, clickShim, false, enabled);
        }

        public final void addSpacer() {
            // A spacer still takes a position, so items added after it get indexes one higher.
            items.add(new SheetItem.SpacerItem(items.size()));
        }

        public static HeaderItem createHeader(int textRes) {
            return new HeaderItem(textRes, null);
        }

        /**
         * Plain selection callback; the sheet is marked to stay open after a selection.
         */
        public static void setSelectionCallback(MultiSelectFlow.Builder builder, Function2 callback) {
            builder.selectionCallback = callback;
            builder.closeOnSelection = false;
        }

        /**
         * The callback is wrapped in Shim and closeOnSelection is set. These setters write fields
         * that buildResult copies, so they only take effect when called during configure.
         */
        public static void setSelectionCallbackAndClose(MultiSelectFlow.Builder builder, Function2 callback) {
            builder.selectionCallback = new Shim(callback);
            builder.closeOnSelection = true;
        }

        public final void setTitleRes(int textId) {
            // One way to supply the title that buildResult requires.
            title = context.getText(textId);
        }

        public final GradientIcon createGradientDrawable(int resId) {
            // Post-increment hands out indexes 0, 1, 2…, and the counter ends equal to the number
            // of gradient icons created, which buildResult copies into the result.
            return new GradientIcon(resId, gradientDrawableCount++, null);
        }

        /**
         * Replaces each unselected tile whose id equals id with a selected copy at the same index.
         * Tiles that are already selected and all other items are left as they are, and no other
         * tile is deselected.
         */
        public final void updateSelectedItem(ItemId id) {
            int pos = 0;
            var items = this.items;
            for (var item : items) {
                int localPos = pos++;
                // The position goes negative only after int overflow, which is reported through
                // the Kotlin runtime before anything is replaced.
                if (localPos < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                if (item instanceof SheetItem.TileItem) {
                    var tileItem = (SheetItem.TileItem) item;
                    if (Intrinsics.areEqual(tileItem.id, id) && !tileItem.selected) {
                        var copy = tileItem.selectedCopy();
                        // Replacing an element in place does not change the list's size, so the
                        // for-each iteration continues without a concurrent-modification error.
                        items.set(localPos, copy);
                    }
                }
            }
        }
    }

    /**
     * Example: items [message, tile "a" selected, tile "b" unselected, tile "c" selected] give
     * ["a", "c"]; order is kept, duplicates are kept, and non-tile items and null ids are skipped.
     */
    public static ArrayList collectSelectedIds(Iterable items) {
        var result = new ArrayList();
        for (var item : items) {
            Object selectedId = null;
            if (item instanceof SheetItem.TileItem) {
                var tile = (SheetItem.TileItem) item;
                if (tile.selected) selectedId = tile.id;
            }
            if (selectedId != null) result.add(selectedId);
        }
        return result;
    }
}

package app.launcher;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** The rows of a choice sheet ({@link MultiSelectFlow}), each shown with its own layout. */
public final class SheetItem {
    /**
     * Only a holder for the row types; it is never instantiated.
     */
    private SheetItem() {
    }

    /** A row at {@code position}, inflated from {@code layoutRes} (0: an empty spacer). */
    public abstract static class Item {
        /**
         * The position is used as given; nothing here checks its range or duplicates.
         */
        public final int position;
        public final int layoutRes;

        /**
         * Package-private, so only types in this package can add row kinds.
         */
        Item(int position, int layoutRes) {
            this.position = position;
            this.layoutRes = layoutRes;
        }
    }

    public static final class MessageItem extends Item {
        public final CharSequence text;

        public MessageItem(CharSequence text, int position, int layoutRes) {
            super(position, layoutRes);
            this.text = text;
        }
    }

    /** A button; pressing it runs {@code callback} with the button view and closes the sheet. */
    public static final class ButtonItem extends Item {
        public final CharSequence label;
        /**
         * Called with the pressed button's view.
         */
        public final Function1<? super View, Unit> callback;

        public ButtonItem(CharSequence label, int position, int layoutRes, Function1<? super View, Unit> callback) {
            super(position, layoutRes);
            this.label = label;
            this.callback = callback;
        }
    }

    /** A choice; {@code onClick} gets the tile view and whether it is now selected. */
    public static final class TileItem extends Item {
        public final CharSequence title;
        public final CharSequence subtitle;
        public final LongClickHandler onLongClick;
        /**
         * Raw Function2, called with the tile view and whether the tile is now selected.
         */
        public final Function2 onClick;
        public final Object id;
        public final boolean selected;
        public final boolean radio;
        public final boolean enabled;

        public TileItem(CharSequence title, CharSequence subtitle, LongClickHandler onLongClick, Function2 onClick,
                        int position, Object id, boolean selected, int layoutRes, boolean radio, boolean enabled) {
            super(position, layoutRes);
            this.title = title;
            this.subtitle = subtitle;
            this.onLongClick = onLongClick;
            this.onClick = onClick;
            this.id = id;
            this.selected = selected;
            this.radio = radio;
            this.enabled = enabled;
        }

        /** This tile, selected. */
        public TileItem selectedCopy() {
            // Returns a new tile and leaves this one unchanged. All other fields, callbacks
            // included, are shared with it.
            return new TileItem(title, subtitle, onLongClick, onClick, position, id, true, layoutRes, radio, enabled);
        }
    }

    public static final class SpacerItem extends Item {
        public SpacerItem(int position) {
            // Layout 0 marks the spacer, so there is nothing to inflate for it.
            super(position, 0);
        }
    }
}

/*
 * Builds the sheet's rows once, in the constructor, from the builder result's items: a spacer, a
 * message, a button or a choice tile, each inflated into a TextView. Tiles and their views are
 * kept in two lists that share indexes. A tile click walks both lists to collect the checked ids
 * and clear other radio tiles, then stores the ids on the flow and marks it dirty.
 */
package app.launcher;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import dralalio.launcher.R;

/**
 * The sheet of a {@link MultiSelectFlow}: its title over its rows (messages, buttons, choice tiles).
 * Every change of the choice is written back to the flow, which reports it when the sheet closes.
 */
public final class MultiSelectSession<T> extends BottomSheetDialog<MultiSelectFlow<T>> {
    private final MultiSelectFlow.BuilderResult<T> result;
    /**
     * Same index as tiles: tileViews.get(i) is the view built for tiles.get(i).
     */
    private final List<View> tileViews = new ArrayList<>();
    private final List<SheetItem.TileItem> tiles = new ArrayList<>();

    public MultiSelectSession(ActivityHost host, MultiSelectFlow<T> flow, DialogParams.Builder params, MultiSelectFlow.BuilderResult<T> result) {
        super(host, flow, params, R.layout.dialog_sheet_simple);
        this.result = result;
        View root = getRootView();
        TextView header = root.findViewById(R.id.header_text_view);
        header.setText(result.title);
        // The simple sheet's own text and buttons are hidden; all rows live in the content
        // container instead.
        root.findViewById(R.id.content_text_view).setVisibility(View.GONE);
        root.findViewById(R.id.button_positive).setVisibility(View.GONE);
        root.findViewById(R.id.button_negative).setVisibility(View.GONE);
        ViewGroup container = root.findViewById(R.id.content_view_container);
        container.setVisibility(View.VISIBLE);
        LinearLayout rows = new LinearLayout(root.getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        container.addView(rows);
        for (SheetItem.Item item : result.items) {
            rows.addView(rowFor(item, rows));
        }
    }

    private View rowFor(SheetItem.Item item, ViewGroup parent) {
        // An item with no layout becomes a 16dp gap; on a density-2.0 screen that is 32 pixels.
        if (item.layoutRes == 0) {
            View spacer = new View(parent.getContext());
            int height = (int) (16 * parent.getResources().getDisplayMetrics().density);
            spacer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            return spacer;
        }
        // Every item layout must inflate to a TextView root, or this cast throws
        // ClassCastException.
        TextView view = (TextView) getLayoutInflater().inflate(item.layoutRes, parent, false);
        if (item instanceof SheetItem.MessageItem) {
            view.setText(((SheetItem.MessageItem) item).text);
        } else if (item instanceof SheetItem.ButtonItem) {
            SheetItem.ButtonItem button = (SheetItem.ButtonItem) item;
            view.setText(button.label);
            view.setOnClickListener(v -> {
                if (button.callback != null) button.callback.invoke(v);
                // The sheet closes after the callback runs, even when there is no callback.
                close();
            });
        } else if (item instanceof SheetItem.TileItem) {
            SheetItem.TileItem tile = (SheetItem.TileItem) item;
            view.setText(tile.subtitle == null ? tile.title : tile.title + "\n" + tile.subtitle);
            view.setEnabled(tile.enabled);
            // Only compound buttons show a checked state; a plain TextView tile has none to set.
            if (view instanceof CompoundButton) ((CompoundButton) view).setChecked(tile.selected);
            if (tile.onLongClick != null) view.setOnLongClickListener(tile.onLongClick);
            view.setOnClickListener(v -> onTileClicked(tile, v));
            // Only tiles are recorded, so messages, buttons and spacers never take part in the
            // choice.
            tiles.add(tile);
            tileViews.add(view);
        }
        return view;
    }

    /** A tile was pressed: radio tiles clear the others; the flow gets the new choice. */
    private void onTileClicked(SheetItem.TileItem tile, View view) {
        // A CompoundButton has already toggled by the time its click listener runs, so this reads
        // the new state; a plain view counts as selected on every click.
        boolean selected = !(view instanceof CompoundButton) || ((CompoundButton) view).isChecked();
        ArrayList<Object> ids = new ArrayList<>();
        for (int i = 0; i < tiles.size(); i++) {
            View other = tileViews.get(i);
            // Unchecking others happens only when the pressed tile is a radio tile, and only other
            // radio compound buttons are cleared; check boxes keep their state.
            if (tile.radio && other != view && tiles.get(i).radio && other instanceof CompoundButton) {
                ((CompoundButton) other).setChecked(false);
            }
            // A plain view counts as chosen only when it is the one pressed. For example, with
            // radio tiles A (checked) and B, pressing B unchecks A, so ids holds only B's id.
            boolean checked = other instanceof CompoundButton ? ((CompoundButton) other).isChecked() : other == view;
            // Tiles without an id can be checked but never appear in the reported selection.
            if (checked && tiles.get(i).id != null) ids.add(tiles.get(i).id);
        }
        MultiSelectFlow<T> flow = dialog;
        flow.selectedIds = (List) ids;
        // The flow reports the selection when the sheet closes, as the class comment says; dirty
        // marks that the selection has changed.
        flow.dirty = true;
        // The tile's own callback runs after the flow already holds the new choice.
        if (tile.onClick != null) tile.onClick.invoke(view, selected);
        if (result.closeOnSelection) close();
    }
}

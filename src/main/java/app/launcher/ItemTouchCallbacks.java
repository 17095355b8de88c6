package app.launcher;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Callbacks for drag and selection of list items; positions are adapter positions.
 */
public interface ItemTouchCallbacks {
    void bindItem(ItemHolder viewHolder);

    boolean canDropAt(ItemHolder viewHolder, int position);

    boolean canMove(int position, int position2);

    void clearSelection();

    ActionState getItemForView(RecyclerView.xOdQnHnrAY3cMrqwsRMDdFNFboJ3S viewHolder);

    boolean isSelectable(ActionState state);

    void onDragEnd();

    void unbindItem(ItemHolder viewHolder);
}

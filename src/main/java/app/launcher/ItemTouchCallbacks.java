/*
 * Callbacks a touch-driven list uses to bind and unbind item views, test selection, moves and
 * drops, and end drags or clear selection.
 */
package app.launcher;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemTouchCallbacks {
    void bindItem(ItemViewHolder viewHolder);

    boolean canDropAt(ItemViewHolder viewHolder, int position);

    boolean canMove(int position, int position2);

    void clearSelection();

    LauncherItem getItemForView(RecyclerView.ViewHolder viewHolder);

    boolean isSelectable(LauncherItem state);

    void onDragEnd();

    void unbindItem(ItemViewHolder viewHolder);
}

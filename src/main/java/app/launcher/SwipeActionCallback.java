/*
 * Drives swipe and drag gestures for list items in a RecyclerView by turning each item's flags
 * into allowed directions and reporting gesture events to an ItemTouchCallbacks listener.
 * getMovementFlags decides the swipe and drag directions for each row. onChildDraw animates
 * swipes, or, where no animated swipe applies, binds or clears the item around a 10% threshold.
 * onSwiped and clearView finish the gesture, and the swiping and dragEndPending fields carry state
 * between these callbacks.
 */
package app.launcher;

import android.graphics.Canvas;

import androidx.core.math.MathUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dralalio.launcher.util.SwitchCaseException;

public final class SwipeActionCallback extends ItemTouchHelper.Callback {
    public static final Companion Companion = new Companion();

    public ItemTouchCallbacks listener;
    public final HapticFeedbackController hapticController;

    /**
     * Set once an unanimated swipe passes 10% of the row width; onSwiped then unbinds instead of
     * calling canDropAt, and clearView resets it.
     */
    public boolean swiping;
    /**
     * Records that a move was accepted during the current drag, so clearView calls onDragEnd once
     * and then clears it.
     */
    public boolean dragEndPending;

    public SwipeActionCallback(ItemTouchCallbacks listener, HapticFeedbackController hapticController) {
        this.listener = listener;
        this.hapticController = hapticController;
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        // A refused move leaves the item where it is and plays no haptic feedback.
        boolean accepted = listener.canMove(current.getAdapterPosition(), target.getAdapterPosition());
        if (accepted) {
            dragEndPending = true;
            hapticController.performViewHaptic(current.itemView);
        }
        return accepted;
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Undoes the translation, scale and alpha that onChildDraw applied, so a recycled view
        // starts untransformed.
        if (viewHolder instanceof SwipeViewHolder) {
            SwipeViewHolder holder = (SwipeViewHolder) viewHolder;
            holder.container.setX(0f);
            holder.container.setScaleX(1f);
            holder.container.setScaleY(1f);
            if (holder.swipeContainer != null)
                holder.swipeContainer.setAlpha(0f);
        }
        swiping = false;
        if (dragEndPending) {
            listener.onDragEnd();
            dragEndPending = false;
        }
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = 0;
        int swipeFlags = 0;
        if (viewHolder instanceof ItemViewHolder) {
            LauncherItem item = listener.getItemForView(viewHolder);
            if (item != null) {
                int flags = item.getFlags();
                // Either flag bit 2 or bit 4 allows a swipe toward END, and bit 1 allows a swipe
                // toward START.
                if ((flags & 2) == 2 ||
                        (flags & 4) == 4) {
                    swipeFlags |= ItemTouchHelper.END;
                }
                if ((flags & 1) == 1) {
                    swipeFlags |= ItemTouchHelper.START;
                }
                // Only selectable items can be dragged: grids move in all four directions, linear
                // lists only vertically, and any other layout manager throws.
                if (listener.isSelectable(item)) {
                    int horizontalFlags;
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof GridLayoutManager) {
                        horizontalFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    } else if (layoutManager instanceof LinearLayoutManager) {
                        horizontalFlags = 0;
                    } else {
                        throw new SwitchCaseException(recyclerView);
                    }
                    dragFlags = horizontalFlags | ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                }
            }
        }
        // idle directions in the low byte, swipe in the second, drag in the third
        return (swipeFlags << 8) | (dragFlags << 16) | (dragFlags | swipeFlags);
    }

    @Override
    public final void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        switch (actionState) {
            case ItemTouchHelper.ACTION_STATE_SWIPE:
                // Swipe progress as a fraction of row width, negated for right-to-left so that a
                // negative value always means toward START; for example, a dX of -150 on a
                // 300-wide row gives -0.5.
                var value = dX / viewHolder.itemView.getWidth();
                if (StringUtils.rightToLeft) value *= -1;
                value = MathUtils.clamp(value, -1f, 1f);
                var absValue = Math.abs(value);
                if (viewHolder instanceof SwipeViewHolder && ((value < 0 && ((SwipeViewHolder) viewHolder).isSwipeStartEnabled()) ||
                        (value > 0 && ((SwipeViewHolder) viewHolder).isSwipeEndEnabled()))) {
                    // For example, a value of 0.5 gives a scale of 0.875 and an alpha of 1,
                    // because alpha is twice the progress capped at 1, so the swipe background is
                    // fully shown by half width.
                    var scale = 1f - (0.25f * absValue); // 1 -> 0.75 @ 0...1
                    SwipeViewHolder holder = (SwipeViewHolder) viewHolder;
                    holder.container.setX(dX);
                    holder.container.setScaleX(scale);
                    holder.container.setScaleY(scale);
                    if (holder.swipeContainer != null) {
                        var alpha = absValue * 2f;
                        holder.swipeContainer.setAlpha(alpha > 1f ? 1f : alpha);
                    }
                } else if (isCurrentlyActive) {
                    // Rows without an animated swipe in this direction use 0.1 as a threshold both
                    // ways: crossing it binds the item, and falling back under it clears the
                    // selection.
                    if (swiping) {
                        if (absValue < 0.1f) {
                            swiping = false;
                            ItemViewHolder itemHolder = (ItemViewHolder) viewHolder;
                            listener.clearSelection();
                        }
                    } else if (absValue > 0.1f) {
                        swiping = true;
                        listener.bindItem((ItemViewHolder) viewHolder);
                    }
                }
                break;
            case ItemTouchHelper.ACTION_STATE_DRAG:
                // Drags use the default translation drawing.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                break;
        }
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // A swipe that never crossed the threshold is passed to canDropAt with its direction; one
        // that did unbinds the item and resets the flag.
        if (!swiping) {
            if (viewHolder instanceof ItemViewHolder) {
                listener.canDropAt((ItemViewHolder) viewHolder, direction);
            }
        } else {
            if (viewHolder instanceof ItemViewHolder) {
                listener.unbindItem((ItemViewHolder) viewHolder);
            }
            swiping = false;
        }
    }

    @Override
    public final float getSwipeEscapeVelocity(float defaultValue) { return defaultValue * 0.8f; }

    // A long press shows the row's popup; it does not start a drag.
    @Override public final boolean isLongPressDragEnabled() { return false; }

    public static final class Companion {
    }
}

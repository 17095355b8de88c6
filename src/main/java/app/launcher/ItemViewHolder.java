package app.launcher;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A view holder of one launcher item row in the home list. */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * The row's view goes to RecyclerView's holder unchanged; this class adds nothing else.
     */
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}

package app.launcher;

import androidx.recyclerview.widget.RecyclerView;

/** The adapter of a horizontal item list whose start edge is marked by an indicator. */
public abstract class ItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}

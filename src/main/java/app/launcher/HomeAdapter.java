/*
 * Shows the current screen, a list of ScreenKey rows, as plain TextView rows and handles their
 * touches, swipes and drags. The list is swapped whole by applyDiff with a DiffUtil result built
 * from DiffCallback, or reordered by canMove, and every event finds its row through
 * getItemForView, which maps a holder's adapter position back into screen. The selected field is
 * shared state: bindItem sets it, onBindViewHolder shows it as the activated state, and
 * clearSelection, also run by onDragEnd, resets it and rebinds that row. Popups, app details,
 * caches and notification dots are fetched from Koin's global container.
 */
package app.launcher;

import android.view.ViewGroup;
import android.widget.TextView;

import android.content.ComponentName;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Reflection;
import org.koin.core.context.GlobalContext;

/**
 * The home list's adapter: one row per ScreenKey of the current screen. It also takes the drag
 * and selection callbacks of SwipeActionCallback.
 */
public final class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchCallbacks {
    public final LauncherComponent context;
    public final HapticFeedbackController haptics;
    public final AppListController controller;
    public final ActivityHost dialogHost;
    public final FavoritesRepository favorites;
    /**
     * Starts empty, so the count is 0 before the first applyDiff; this class only ever replaces
     * the list and never changes it in place, so a list given to DiffCallback as the old list
     * stays as it was.
     */
    public List<? extends ScreenKey> screen = Collections.emptyList();
    /** The row selected by a long press, or null. */
    public LauncherItem selected;
    /** The notification dots; a row shows one while its app has a group. */
    public final DotsHost dots = (DotsHost) GlobalContext.INSTANCE.get()
        .get(Reflection.getOrCreateKotlinClass(DotsHost.class), null, null);

    public HomeAdapter(LauncherComponent context, HapticFeedbackController haptics, AppListController controller, ActivityHost dialogHost, FavoritesRepository favorites) {
        this.context = context;
        this.haptics = haptics;
        this.controller = controller;
        this.dialogHost = dialogHost;
        this.favorites = favorites;
        // Rows draw app icons: an icon-pack change binds them again.
        ((CacheRegistry) GlobalContext.INSTANCE.get().get(Reflection.getOrCreateKotlinClass(CacheRegistry.class), null, null)).register(this);
        dots.addListener(new DotsHost.Callback() {
            @Override
            public void onStateChanged(ListenerState.Callback state) {
            }

            @Override
            public boolean matches(ChipItem item, CharSequence query) {
                return false;
            }

            @Override
            public void onDotUpdated(PackageUserKey key, NotificationGroup group, boolean dotChanged) {
                // Only an update that changed a dot rebinds the rows, and it rebinds all of them,
                // since the row of the changed package is not looked up.
                if (dotChanged)
                    notifyDataSetChanged();
            }
        });
    }

    /** Swaps in the new list and hands the computed updates to the observers. */
    public void applyDiff(List<? extends ScreenKey> items, DiffUtil.DiffResult diff) {
        // The list is set before dispatching because the update callbacks lead the RecyclerView to
        // query getItemCount and bind rows from the new list.
        screen = items;
        diff.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return screen.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row is one TextView built in code, so a single view type serves all ScreenKey
        // kinds.
        TextView view = new TextView(parent.getContext());
        view.setFocusable(true);
        view.setTextColor(com.google.android.material.color.MaterialColors.getColor(parent, dralalio.launcher.R.attr.onBackgroundColor));
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The row itself is the part a swipe moves (SwipeViewHolder's container).
        view.setId(dralalio.launcher.R.id.container);
        // The listeners below capture the holder and look up its row when the event happens,
        // because a recycled holder shows different rows over time.
        ItemViewHolder holder = new SwipeViewHolder(view, null, null);
        view.setOnClickListener(v -> {
            LauncherItem item = getItemForView(holder);
            // getItemForView gives null for a holder without a valid position; instanceof is then
            // false and the click is ignored.
            if (item instanceof ScreenKey)
                ((ScreenKey) item).open(v.getContext());
        });
        view.setOnTouchListener((v, event) -> {
            LauncherItem item = getItemForView(holder);
            // At the start of every touch on an app row its popup data is prefetched; returning
            // false leaves the event to the click and long-click handlers.
            if (event.getActionMasked() == android.view.MotionEvent.ACTION_DOWN && item instanceof AppRow)
                ((AppPopup) GlobalContext.INSTANCE.get().get(Reflection.getOrCreateKotlinClass(AppPopup.class), null, null)).prefetch(v.getContext(), (AppRow) item);
            return false;
        });
        view.setOnLongClickListener(v -> {
            LauncherItem item = getItemForView(holder);
            // Only app rows have a long-press popup; returning false reports the long press as
            // unhandled.
            if (!(item instanceof AppRow))
                return false;
            AppPopup popup = (AppPopup) GlobalContext.INSTANCE.get().get(Reflection.getOrCreateKotlinClass(AppPopup.class), null, null);
            // The long press counts as handled only when show returns a non-null result.
            return popup.show(v.getContext(), (AppRow) item) != null;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Label, icon, activation and dot are set on every bind, because a recycled TextView keeps
        // whatever the previous row left on it.
        ScreenKey key = screen.get(position);
        ((TextView) holder.itemView).setText(key.getLabel());
        ((TextView) holder.itemView).setCompoundDrawablesRelativeWithIntrinsicBounds(key instanceof AppRow ? ((AppRow) key).loadIcon(holder.itemView.getContext()) : null, null, null, null);
        // Selection is compared by identity, so a row rebuilt as a new but equal object is not
        // shown as selected.
        holder.itemView.setActivated(key == selected);
        if (key instanceof AppRow && hasDot((AppRow) key))
            ((TextView) holder.itemView).append(" \u2022");
    }

    /** Whether the app of the row has notifications (a group in the dots host). */
    public boolean hasDot(AppRow row) {
        // The lookup key pairs the activity's package name with the app's stored user value; the
        // row has a dot when the host returns a group for that pair.
        return dots.getGroup(new PackageUserKey(row.app.getActivity().getComponent().getPackageName(), row.app.getData().user)) != null;
    }

    @Override
    public void bindItem(ItemViewHolder viewHolder) {
        // A swipe past a tenth of the row selects it, with haptic feedback.
        selected = getItemForView(viewHolder);
        haptics.performViewHaptic(viewHolder.itemView);
        // A holder without a position stores null, and the null check then clears the activated
        // state instead of setting it.
        viewHolder.itemView.setActivated(getItemForView(viewHolder) == selected && selected != null);
    }

    /**
     * A swipe on an app row runs its swipe action with haptic feedback: toward the end the app's
     * details, toward the start its popup. The row comes back in place.
     */
    @Override
    public boolean canDropAt(ItemViewHolder viewHolder, int direction) {
        LauncherItem item = getItemForView(viewHolder);
        if (item == null)
            return false;
        // A holder without a position returns before this rebind; any other row is rebound even
        // when it is not an app row and the method then reports false.
        notifyItemChanged(viewHolder.getAdapterPosition());
        if (!(item instanceof AppRow))
            return false;
        AppRow row = (AppRow) item;
        haptics.vibrate();
        android.content.Context context = viewHolder.itemView.getContext();
        if (direction == ItemTouchHelper.END) {
            ComponentName component = row.app.getActivity().getComponent();
            // The stored user value is a serial number and is turned back into a UserHandle
            // through UserManager.
            android.os.UserHandle user = context.getSystemService(android.os.UserManager.class).getUserForSerialNumber(row.app.getData().user);
            ProfileRefresher apps = (ProfileRefresher) GlobalContext.INSTANCE.get().get(Reflection.getOrCreateKotlinClass(ProfileRefresher.class), null, null);
            android.graphics.Rect bounds = new android.graphics.Rect();
            // The row's visible bounds in screen coordinates are passed along with the details
            // request.
            viewHolder.itemView.getGlobalVisibleRect(bounds);
            apps.startAppDetails(new PackageUserHandle(component.getPackageName(), user), component.getClassName(), bounds, null);
            return true;
        }
        // Any direction other than END opens the popup, and the swipe counts as handled only when
        // it is shown.
        AppPopup popup = (AppPopup) GlobalContext.INSTANCE.get().get(Reflection.getOrCreateKotlinClass(AppPopup.class), null, null);
        return popup.show(context, row) != null;
    }

    /** Moves the row from position to position2 when neither is a header. */
    @Override
    public boolean canMove(int position, int position2) {
        // Out-of-range positions are refused instead of throwing, and a header on either side
        // blocks the move.
        if (position < 0 || position2 < 0 || position >= screen.size() || position2 >= screen.size())
            return false;
        if (screen.get(position) instanceof HeaderKey || screen.get(position2) instanceof HeaderKey)
            return false;
        List<ScreenKey> moved = new ArrayList<>(screen);
        // Example: moving 1 to 3 in [A,B,C,D,E] removes B, giving [A,C,D,E], then inserts at 3,
        // giving [A,C,D,B,E]; the move works on a copy, so the previous list is left unchanged.
        moved.add(position2, moved.remove(position));
        screen = moved;
        notifyItemMoved(position, position2);
        return true;
    }

    @Override
    public void clearSelection() {
        if (selected == null)
            return;
        // The row is found by equals in the current list; if it has left the list, the selection
        // is still cleared but no row is rebound.
        int index = screen.indexOf(selected);
        selected = null;
        if (index >= 0)
            notifyItemChanged(index);
    }

    @Override
    public LauncherItem getItemForView(RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getAdapterPosition();
        // NO_POSITION covers holders with no current adapter position, and the size check refuses
        // any position past the end of the current list.
        if (position == RecyclerView.NO_POSITION || position >= screen.size())
            return null;
        return screen.get(position);
    }

    @Override
    public boolean isSelectable(LauncherItem state) {
        // Null, disabled and header rows can never be selected.
        return state != null && state.isEnabled() && !(state instanceof HeaderKey);
    }

    @Override
    public void onDragEnd() {
        clearSelection();
    }

    @Override
    public void unbindItem(ItemViewHolder viewHolder) {
        // Only the drawn state is cleared here; selected keeps its value until clearSelection.
        viewHolder.itemView.setActivated(false);
    }

    /** Rows are the same when their ids match, and unchanged when they are equal. */
    public static final class DiffCallback extends DiffUtil.Callback {
        public final List<? extends ScreenKey> oldList;
        public final List<? extends ScreenKey> newList;

        public DiffCallback(List<? extends ScreenKey> oldList, List<? extends ScreenKey> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Rows with the same getId count as the same row, so it is moved or rebound rather
            // than removed and inserted.
            return Objects.equals(oldList.get(oldItemPosition).getId(), newList.get(newItemPosition).getId());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // When ids match but equals is false, DiffUtil reports the row as changed and it is
            // rebound.
            return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
        }
    }
}

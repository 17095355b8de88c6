/*
 * Tracks which checkable items are checked by id, supporting single or multiple selection and an
 * optional rule that the last checked item cannot be unchecked. checkItem and uncheckItem keep the
 * id set and each item's own checked state in step, and getCheckedChildren maps the set back onto
 * a view group's children in layout order.
 */
package app.launcher;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.chip.ChipGroup$FQT5R91gff4ieqZErkfZ2i80;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class ChipSelection<T extends CheckableItem<T>> {

    public Host host;
    public boolean selectionRequired;
    public boolean singleSelection;
    public final HashMap<Integer, CheckableItem<T>> itemsById = new HashMap<>();
    public final HashSet<Integer> checkedIds = new HashSet<>();

    /**
     * Returns true only when the id was newly added; an already-checked id returns false with no
     * side effects.
     */
    public final boolean checkItem(CheckableItem<T> checkableItem) {
        int id = checkableItem.getId();
        if (checkedIds.contains(id)) {
            return false;
        }
        // In single-selection mode this is the previously checked id, which is unchecked first
        // without the keep-last guard so switching always succeeds; otherwise it is -1 and nothing
        // is unchecked unless an item is actually registered under -1.
        int checkedId = getCheckedId();
        CheckableItem<T> checkableItem2 = itemsById.get(checkedId);
        if (checkableItem2 != null) {
            uncheckItem(checkableItem2, false);
        }
        boolean add = checkedIds.add(id);
        if (!checkableItem.isChecked()) {
            checkableItem.setChecked(true);
        }
        return add;
    }

    /**
     * Returns -1 when multi-selection is on or nothing is checked; in single mode checkItem keeps
     * at most one id in the set, so the iterator's first element is the selection.
     */
    public final int getCheckedId() {
        return (!singleSelection || checkedIds.isEmpty()) ? -1 : checkedIds.iterator().next();
    }

    /**
     * When z is true and this id is the only checked one, the item is forced back to checked and
     * false is returned, so at least one item stays selected; unchecking an id that is not in the
     * set also returns false.
     */
    public final boolean uncheckItem(CheckableItem<T> checkableItem, boolean z) {
        int id = checkableItem.getId();
        if (!checkedIds.contains(id)) {
            return false;
        }
        if (z && checkedIds.size() == 1 && checkedIds.contains(id)) {
            checkableItem.setChecked(true);
            return false;
        }
        // The set is updated before the item's state so the two agree by the time setChecked runs.
        boolean remove = checkedIds.remove(id);
        if (checkableItem.isChecked()) {
            checkableItem.setChecked(false);
        }
        return remove;

    }


    // Passes the current selection on to the host chip group's listener.
    public final void updateGroup() {
        Host host = this.host;
        if (host != null) {
            HashSet<Integer> hashSet = new HashSet<>(checkedIds);
            ChipGroup group = ((com.google.android.material.chip.xjzL2QWy4ISFZH4R0fe) host).A52EkmCEJKjtuzTVx;
            ChipGroup.yAAJ6HzSZmKPkpwWUx listener = group.xrXp48YGKU63;
            // Does nothing when there is no host or the group has no listener.
            if (listener != null) {
                group.uoQrCeJvEikV97HymICmm.getCheckedChildren(group);
                ChipGroup$FQT5R91gff4ieqZErkfZ2i80 checkedListener = (ChipGroup$FQT5R91gff4ieqZErkfZ2i80) listener;
                ChipGroup outerGroup = checkedListener.this$0;
                if (outerGroup.uoQrCeJvEikV97HymICmm.singleSelection) {
                    outerGroup.getCheckedChipId();
                    throw null;
                }
            }
        }
    }

    /**
     * Returns checked ids in the group's child order, not set order, skipping children that are
     * not CheckableItem even if their id is in the set.
     */
    public final ArrayList<Integer> getCheckedChildren(ViewGroup viewGroup) {
        HashSet<Integer> hashSet = new HashSet<>(checkedIds);
        ArrayList<Integer> arrayList = new ArrayList<>();
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof CheckableItem) {
                if (hashSet.contains(child.getId())) {
                    arrayList.add(child.getId());
                }
            }
        }
        return arrayList;
    }

    // Receiver of selection changes.
    public interface Host {
    }
}

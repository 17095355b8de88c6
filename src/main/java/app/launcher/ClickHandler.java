package app.launcher;

import android.view.View;
import android.widget.TextView;

import de.Maxr1998.modernpreferences.PreferencesAdapter;

public final class ClickHandler implements android.view.View.OnClickListener {

    // Selects which kind of click this listener handles; 0 is a list item, anything else a preference row.
    public final int kind;

    public final Object arg0;

    public final Object arg1;

    public final Object arg2;

    public ClickHandler(int kind, Object o, Object obj, Object obj2) {
        this.kind = kind;
        this.arg0 = o;
        this.arg1 = obj;
        this.arg2 = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ItemBinder.Holder holder = (ItemBinder.Holder) this.arg0;
                ItemBinder itemBinder = (ItemBinder) this.arg1;
                TextView textView = (TextView) this.arg2;
                holder.controller.onItemClicked(itemBinder, textView);
                return;
            }
            default: {
                PreferenceItem preferenceItem = (PreferenceItem) this.arg0;
                PreferencesAdapter preferencesAdapter = (PreferencesAdapter) this.arg1;
                PreferencesAdapter.yAAJ6HzSZmKPkpwWUx viewHolder = (PreferencesAdapter.yAAJ6HzSZmKPkpwWUx) this.arg2;
                LazyValue lazyValue = PreferencesAdapter.xrXp48YGKU63;
                if (preferenceItem instanceof StackedItem) {
                    StackedItem stackedItem = (StackedItem) preferenceItem;
                    boolean handled = false;
                    PreferencesAdapter.FQT5R91gff4ieqZErkfZ2i80 screenListener = preferencesAdapter.fkepdM6VmWsttlHSq0tRyfKvhXB4;
                    if (screenListener != null) {
                        screenListener.A52EkmCEJKjtuzTVx(stackedItem);
                        handled = true;
                    }
                    // Without a listener the adapter opens the nested screen itself.
                    if (!handled) {
                        preferencesAdapter.wKAPFXoYUJ90().meot1hJcU8iUFQz = null;
                        preferencesAdapter.Bqg5qQtw4dW6c939.push(stackedItem);
                        preferencesAdapter.Moc1wDRkrI9xOHFzkDXS5fcJd.wkKXpdr62wp6r5T5bgGbM();
                        preferencesAdapter.wKAPFXoYUJ90().meot1hJcU8iUFQz = preferencesAdapter;
                    }
                } else {
                    preferenceItem.bind(viewHolder);
                    PreferenceItem.ClickListener clickListener = preferenceItem.clickListener;
                    if (clickListener != null) {
                        clickListener.onClick(viewHolder);
                    }
                }
                return;
            }
        }
    }
}

/*
 * Keeps the flat item list of a list screen as header items, then content, then footer, and hands
 * it to userKey each time rebuildItems runs. When all three are empty and an emptyHolder exists,
 * one placeholder item built from placeholderSpec's label and description takes their place.
 */
package app.launcher;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ItemListModel extends BaseItemModel {
    public final ActionContext emptyHolder;
    public List<? extends ActionState> headerItems;
    public List<? extends ActionState> contentItems;
    public List<? extends ActionState> footerItems;
    public final PlaceholderSpec placeholderSpec;

    public ItemListModel(LauncherComponent timer, List headerItems, ArrayList contentItems, ActionContext emptyHolder, PlaceholderSpec placeholderSpec, Geometry geometry) {
        super(timer, geometry);
        this.headerItems = headerItems;
        this.contentItems = contentItems;
        this.emptyHolder = emptyHolder;
        this.placeholderSpec = placeholderSpec;
        this.footerItems = CollectionsKt.emptyList();
        // The first build uses the given content and no footer.
        rebuildItems(contentItems, CollectionsKt.emptyList());
    }

    public final void rebuildItems(List<? extends ActionState> items, List<? extends ActionState> footer) {
        ArrayList allItems = new ArrayList();
        // Headers come from the field, so a caller changing them must set headerItems before
        // calling rebuildItems.
        allItems.addAll(this.headerItems);
        allItems.addAll(items);
        allItems.addAll(footer);
        // With a null emptyHolder, an empty model passes an empty list instead of a placeholder.
        if (allItems.isEmpty() && this.emptyHolder != null) {
            allItems.add(new PlaceholderItem(this.emptyHolder, this.placeholderSpec.label, this.placeholderSpec.description));
        }
        // Only the footer is stored here; contentItems keeps whatever list the constructor
        // received.
        this.footerItems = footer;
        this.userKey.setItems(allItems);
    }
}

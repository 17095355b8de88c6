package app.launcher;

import java.util.List;

/**
 * Supplies one section's header and its items, plus whether it has content.
 */
public interface SectionSource {
    boolean hasContent();

    Tagged getHeader();

    List<SectionItem> getItems();
}

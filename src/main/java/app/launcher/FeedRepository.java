package app.launcher;

import java.util.concurrent.CopyOnWriteArrayList;

/** The launcher's item data; the sections registered here follow its changes. */
public final class FeedRepository {
    public final CopyOnWriteArrayList<BaseSection> sections = new CopyOnWriteArrayList<>();

    public void register(BaseSection section) {
        sections.addIfAbsent(section);
    }

    public void unregister(BaseSection section) {
        sections.remove(section);
    }
}

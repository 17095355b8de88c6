package app.launcher;

/** The icon syncer that PrefetchScope receives; no member of it is called. */
public final class IconSyncer {
    public IconSyncer() {
    }
}

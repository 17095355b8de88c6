package app.launcher;

/** What ImageLoader.getLayoutSpec gives; nothing in the program reads it, so it has no members. */
public interface LayoutSpec {
}

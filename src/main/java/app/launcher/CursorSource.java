package app.launcher;

/** A source of rows (RecyclerHolder marks itself one); nothing calls a member of it. */
public interface CursorSource {
}

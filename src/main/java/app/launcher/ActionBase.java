package app.launcher;

/** A widget modifier's kind: its id and key, made from the given settings and defaults. */
public abstract class ActionBase extends ActionState {
    public final int id;
    public final long key;

    public ActionBase(int id, WidgetConfig config, long key, PaddingTopDefaults defaults) {
        this.id = id;
        this.key = key;
    }

    /** Only a modifier of the same id and key can match this one. */
    public boolean matches(ActionState state) {
        // A subclass with the same id and key matches too, whatever its own class.
        return state instanceof ActionBase && ((ActionBase) state).id == id && ((ActionBase) state).key == key;
    }
}

package app.launcher;

/** The state of the list an entry is started from. */
public class ActionState {
}

package app.launcher;

/** The state of the drawer in which an action's entry was tapped. */
public interface ActionState {
}

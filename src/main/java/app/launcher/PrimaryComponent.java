package app.launcher;

/** The first component a DiagnosticsBundle is built from. */
public interface PrimaryComponent {
}

package app.launcher;

/** The third component a DiagnosticsBundle is built from. */
public interface SecondaryComponent {
}

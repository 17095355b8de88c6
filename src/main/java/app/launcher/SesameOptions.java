package app.launcher;

/** Options for sending a shortcut to Sesame (ShortcutRepository.sendToSesame); the code reads none of them. */
public final class SesameOptions {
}

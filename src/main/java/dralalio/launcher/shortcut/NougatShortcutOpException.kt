package dralalio.launcher.shortcut

/** A failed shortcut call to LauncherApps: code 1 wraps a system failure, code 2 a precondition that does not hold. */
class NougatShortcutOpException(val code: Int, message: String?, cause: Throwable?) : RuntimeException(message, cause)

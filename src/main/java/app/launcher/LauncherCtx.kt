package app.launcher

/** The prompts about the usage statistics, queued in SettingsStore2. */
enum class LauncherCtx {
  /**
   * The one kind queued so far; a new constant must be handled by every exhaustive when over this
   * enum.
   */
  NEW_YEAR_STATISTICS,
}

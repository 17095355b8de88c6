package app.launcher

/** Resolves what the preference migrations of a new version need. */
class PreferenceMigrator : ComponentProvider

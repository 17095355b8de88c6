package app.launcher

import org.koin.core.component.KoinComponent

/** Resolves what the preference migrations of a new version need. */
class PreferenceMigrator : KoinComponent

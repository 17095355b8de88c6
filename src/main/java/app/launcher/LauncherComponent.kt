package app.launcher

import org.koin.core.component.KoinComponent

/** The launcher's Koin component: start-up resolves the core objects through it. */
class LauncherComponent : KoinComponent

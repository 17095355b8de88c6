package app.launcher

import org.koin.core.component.KoinComponent

/** A Koin component that resolves objects from the started container. */
interface ComponentProvider : KoinComponent

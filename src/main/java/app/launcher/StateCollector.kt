/*
 * Resolves the StateProvider through Koin and suspends on its source's action.
 */
package app.launcher

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

internal suspend fun KoinComponent.collectState(): Unit = run {
    get<StateProvider>().source.action()
}

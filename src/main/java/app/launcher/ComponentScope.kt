package app.launcher

import kotlin.reflect.KClass
import org.koin.core.scope.Scope as KoinScope

/** The scope adapter with a lookup by class alone. */
class ComponentScope(scope: KoinScope) : DependencyScope(scope) {
  /**
   * Resolves with no qualifier and no parameters. The result is uncast.
   */
  fun get(key: KClass<*>): Any = get(null, key, null)
}

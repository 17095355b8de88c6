package app.launcher

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/** The scope that background network and cache work runs in; SingleServiceFactory builds one from a resolver. */
class NetworkClient private constructor(val scope: CoroutineScope, private val resolver: Resolver?) {
  constructor(scope: CoroutineScope) : this(scope, null)

  /**
   * A client built from a resolver runs in a new MainScope, which uses the main dispatcher.
   */
  constructor(resolver: Resolver) : this(MainScope(), resolver)
}

package app.launcher

import kotlinx.coroutines.CoroutineScope

/** The scope that background network and cache work runs in. */
class NetworkClient(val scope: CoroutineScope)

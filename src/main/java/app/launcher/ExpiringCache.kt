package app.launcher

import kotlinx.coroutines.CoroutineScope

/** A cache of at most maxSize entries, each dropped ttlMillis after it was put. */
class ExpiringCache(val scope: CoroutineScope, val maxSize: Int, val ttlMillis: Long)

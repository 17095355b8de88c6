package common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The application-wide scope for work that outlives a component, such as a broadcast's. */
class AppScope : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Default)

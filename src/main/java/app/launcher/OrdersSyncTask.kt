package app.launcher

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The "orders" deep link's work: sync the account's orders and tell listeners. */
class OrdersSyncTask(private val router: DeepLinkRouter, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Listeners hear "orders" only when syncOrders returns true.
        if (router.repository.syncOrders()) {
            router.themeStore.post("orders")
        }
    }
}

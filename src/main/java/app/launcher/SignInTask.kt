package app.launcher

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The "sign-in" deep link's work: sign in with the link's e-mail and code; a refused link says so. */
class SignInTask(
    private val router: DeepLinkRouter,
    private val email: String,
    private val code: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // On success the theme store receives "sign-in"; otherwise the invalid-link task runs.
        if (router.repository.signIn(email, code)) {
            router.themeStore.post("sign-in")
        } else {
            // The invalid-link task is launched through the purchase manager, not in this scope.
            PurchaseManager.Companion.launch(router.purchaseManager, null, InvalidLinkTask, 3)
        }
    }
}

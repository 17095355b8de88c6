package app.launcher

import android.accounts.AccountManager
import android.content.Context

/**
 * The sign-in state kept as the app's own accounts in the system account store: signed in while one
 * exists, and clear() signs out by removing them.
 */
class AccountAuthClient(private val context: Context) : AuthClient {
    private fun accounts() = AccountManager.get(context).getAccountsByType(context.packageName)

    override val settings: AuthClient.SignIn = AuthClient.SignIn { accounts().isNotEmpty() }

    override val account: AuthClient.SignIn = AuthClient.SignIn { accounts().isNotEmpty() }

    /** The listener told when the folders and categories change. */
    var listener: StateRegistry.StateListener? = null
        private set

    override fun setItems(listener: StateRegistry.StateListener) {
        this.listener = listener
    }

    override fun clear() {
        val manager = AccountManager.get(context)
        accounts().forEach { manager.removeAccountExplicitly(it) }
    }
}

package app.launcher

import android.accounts.AccountManager
import android.content.Context

/** The sign-in state kept as the app's own accounts in the system account store: signed in while one exists. */
class AccountAuthClient(private val context: Context) : SignInClient {
    /**
     * Read anew on each call, so the state follows accounts added or removed elsewhere.
     */
    private fun accounts() = AccountManager.get(context).getAccountsByType(context.packageName)

    /**
     * Both states are true exactly when at least one account of the app's own type exists.
     */
    override val settings: SignInClient.SignIn = SignInClient.SignIn { accounts().isNotEmpty() }

    override val account: SignInClient.SignIn = SignInClient.SignIn { accounts().isNotEmpty() }
}

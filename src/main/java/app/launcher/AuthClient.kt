package app.launcher

/** The folder and category store that a rebuild of the items empties. */
interface AuthClient {
    fun clear()

    /** Registers the listener told when the folders and categories change. */
    fun setItems(listener: StateRegistry.StateListener)

    /** The sign-in state the settings show. */
    val settings: SignIn

    /** The sign-in state of the account itself. */
    val account: SignIn

    fun interface SignIn {
        fun isSignedIn(): Boolean
    }
}

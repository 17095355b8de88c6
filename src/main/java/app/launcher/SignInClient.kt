package app.launcher

/** The sign-in state that start-up reads. */
interface SignInClient {
    /** The sign-in state the settings show. */
    val settings: SignIn

    /** The sign-in state of the account itself. */
    val account: SignIn

    /**
     * A fun interface, so a lambda can stand for either state.
     */
    fun interface SignIn {
        fun isSignedIn(): Boolean
    }
}

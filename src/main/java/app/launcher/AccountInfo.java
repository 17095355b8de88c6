package app.launcher;

/** The store account a purchase is made with. */
public final class AccountInfo {
    public final String email;
    public final Object value;

    /**
     * Both values are stored as given; either may be null.
     */
    public AccountInfo(String email, Object value) {
        this.email = email;
        this.value = value;
    }
}

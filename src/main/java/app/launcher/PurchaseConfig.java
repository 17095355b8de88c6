package app.launcher;

/** The purchase settings of the user's store profile. */
public final class PurchaseConfig {
    /**
     * Final: another profile means a new PurchaseConfig.
     */
    public final Profile profile;

    public PurchaseConfig(Profile profile) {
        this.profile = profile;
    }

    /** The store profile a purchase is made for. */
    public static final class Profile {
        public final String id;

        public Profile(String id) {
            this.id = id;
        }
    }
}

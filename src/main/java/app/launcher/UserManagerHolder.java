package app.launcher;

/**
 * Keeps the user profile lookup so it can be passed along as one object.
 */
public final class UserManagerHolder {
    public final UserProfiles userManager;

    public UserManagerHolder(UserProfiles userManager) {
        this.userManager = userManager;
    }
}

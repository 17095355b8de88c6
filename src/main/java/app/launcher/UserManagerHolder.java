/*
 * Keeps the platform UserManager passed at construction in an immutable field.
 */
package app.launcher;

import android.os.UserManager;

public final class UserManagerHolder {
    public final UserManager userManager;

    public UserManagerHolder(UserManager userManager) {
        this.userManager = userManager;
    }
}

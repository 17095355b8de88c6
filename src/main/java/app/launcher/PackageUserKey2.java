package app.launcher;

import android.content.ComponentName;
import android.os.UserHandle;

/** An app's component in one user profile. */
public final class PackageUserKey2 {
    public final String packageName;
    public final ComponentName key;
    public final UserHandle user;

    public PackageUserKey2(ComponentName key, UserHandle user) {
        // The package name is taken from the component, so the two always agree.
        this.packageName = key.getPackageName();
        this.key = key;
        this.user = user;
    }

    /** The same component in the same profile, as a saved reply draft is matched to its popup. */
    @Override
    public boolean equals(Object other) {
        // Keys match only when both component and profile match; a null profile matches only a
        // null profile.
        return other instanceof PackageUserKey2 && key.equals(((PackageUserKey2) other).key)
                && java.util.Objects.equals(user, ((PackageUserKey2) other).user);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal keys hash alike.
        return java.util.Objects.hash(key, user);
    }
}

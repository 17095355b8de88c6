package app.launcher;

import android.content.ComponentName;
import android.os.UserHandle;

/** An app's component in one user profile. */
public final class PackageUserKey2 {
    public final String packageName;
    public final ComponentName key;
    public final UserHandle user;

    public PackageUserKey2(ComponentName key, UserHandle user) {
        this.packageName = key.getPackageName();
        this.key = key;
        this.user = user;
    }
}

package app.launcher;

import android.content.pm.PackageManager;

/** What an icon model loads its icon with. */
public final class Environment {
    public final PackageManager packageManager;

    /**
     * The package manager that icons are loaded through, held as given.
     */
    public Environment(PackageManager packageManager) {
        this.packageManager = packageManager;
    }
}

/*
 * Keeps the profile source, dimensions listener, clock, package manager and context it is
 * constructed with in private final fields, set once and never reassigned.
 */
package app.launcher;

import android.content.Context;
import android.content.pm.PackageManager;

/** The package service, built by PackageServiceFactory from five scoped dependencies. */
public final class PackageService {
    private final UserProfileSource userProfileSource;
    private final DimensionsListener dimensionsListener;
    private final GameClock gameClock;
    private final PackageManager packageManager;
    private final Context context;

    /**
     * Stores each argument as given, without null checks, so a null passed in stays null.
     */
    public PackageService(UserProfileSource userProfileSource, DimensionsListener dimensionsListener, GameClock gameClock, PackageManager packageManager, Context context) {
        this.userProfileSource = userProfileSource;
        this.dimensionsListener = dimensionsListener;
        this.gameClock = gameClock;
        this.packageManager = packageManager;
        this.context = context;
    }
}

package app.launcher;

/** What the hidden-apps screen takes: the app data and the icon loader. */
public final class ProfileController {
    public final FeedRepository appRepository;
    public final android.content.pm.PackageManager iconLoader;

    public ProfileController(FeedRepository appRepository, android.content.pm.PackageManager iconLoader) {
        this.appRepository = appRepository;
        this.iconLoader = iconLoader;
    }
}

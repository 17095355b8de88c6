package app.launcher;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

/** The app whose notification the notification prompt's sheet shows as an example: its label and icon. */
public final class NotificationPreview {
    public final ApplicationInfo app;
    public final CharSequence subtitle;

    public NotificationPreview(ApplicationInfo app, CharSequence subtitle) {
        this.app = app;
        this.subtitle = subtitle;
    }

    public Drawable loadIcon(Context context) {
        // Each call asks the package manager again; nothing is cached here.
        return app.loadIcon(context.getPackageManager());
    }
}

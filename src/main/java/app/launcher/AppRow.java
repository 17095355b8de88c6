package app.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.os.Process;
import android.os.UserHandle;
import android.os.UserManager;
import android.view.View;

/** A home list row of one app of the item cache; a tap launches it. */
public final class AppRow extends HomeKey {
    public final AppItem app;
    private final String label;

    public AppRow(Context context, AppItem app) {
        this.app = app;
        this.flags = app.getFlags();
        this.label = loadLabel(context, app.getActivity().getComponent(), app.getLabel());
    }

    private static String loadLabel(Context context, ComponentName component, String fallback) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getActivityInfo(component, 0).loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return fallback;
        }
    }

    @Override
    public ItemId getId() {
        return app.getId();
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getOrder() {
        return app.getOrder();
    }

    /** Starts the app's activity, in its own profile when it is not this user's. */
    @Override
    public void open(Context context) {
        ComponentName component = app.getActivity().getComponent();
        UserManager userManager = context.getSystemService(UserManager.class);
        UserHandle user = userManager.getUserForSerialNumber(app.getData().user);
        if (user != null && !user.equals(Process.myUserHandle())) {
            context.getSystemService(LauncherApps.class).startMainActivity(component, user, null, null);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(component)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent);
    }
}

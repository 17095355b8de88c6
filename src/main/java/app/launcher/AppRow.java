package app.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Process;
import android.os.UserHandle;
import android.os.UserManager;
import android.view.View;

import org.koin.core.context.GlobalContext;

import kotlin.jvm.internal.Reflection;

/** A home list row of one app of the item cache; a tap launches it. */
public final class AppRow extends HomeKey {
    public final AppItem app;

    public AppRow(Context context, AppItem app) {
        this.app = app;
        // The list reads swipe bits here (LauncherItem), not the App table's flags: a row swipes both ways.
        this.flags = 1 | 2;
    }

    @Override
    public ItemId getId() {
        return app.getId();
    }

    @Override
    public String getLabel() {
        return app.getLabel();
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
        // A null user (an unknown serial) falls through to a plain launch in this user.
        if (user != null && !user.equals(Process.myUserHandle())) {
            // Another profile's activity has to go through LauncherApps, because startActivity
            // starts activities of this user only.
            context.getSystemService(LauncherApps.class).startMainActivity(component, user, null, null);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(component)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent);
    }

    /** The app's icon drawn by the launcher's IconFactory, with its shadow on the wallpaper, from the chosen icon pack when it has one; null when the activity is gone. */
    public Drawable loadIcon(Context context) {
        org.koin.core.Koin koin = GlobalContext.INSTANCE.get();
        IconFactory icons = koin.get(Reflection.getOrCreateKotlinClass(IconFactory.class), null, null);
        PackageNameSource packs = koin.get(Reflection.getOrCreateKotlinClass(PackageNameSource.class), null, null);
        // An unknown serial gives a null user, which is passed on as it is.
        UserHandle user = context.getSystemService(UserManager.class).getUserForSerialNumber(app.getData().user);
        ProfileRefresher activities = koin.get(Reflection.getOrCreateKotlinClass(ProfileRefresher.class), null, null);
        LauncherActivityInfo info = activities.resolveActivity(new ComponentUserKey(app.getActivity().getComponent(), user));
        // An activity that no longer resolves has no icon.
        if (info == null)
            return null;
        // The icon pack is looked up by the name of the current pack package.
        WrappedIcon icon = icons.getActivityIcon(info, packs.findPack(packs.getCurrentPackage()), null, true);
        // Drawn over the wallpaper with the theme's shadow (ShadowDrawable).
        return icon == null ? null : ShadowDrawable.Companion.create(new BitmapDrawable(context.getResources(), icon.bitmap), context, 1.0f);
    }
}

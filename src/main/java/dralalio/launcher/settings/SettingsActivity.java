package dralalio.launcher.settings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import app.launcher.ActivityOptionsHelper;
import app.launcher.BaseLauncherActivity;
import app.launcher.BottomSheetController;
import app.launcher.EntryPoint;
import app.launcher.IconPackStore;
import app.launcher.PackageNameSource;
import app.launcher.ErrorReporter;
import app.launcher.LaunchTarget;
import app.launcher.ScopeAccess;
import app.launcher.TypeKeys;
import app.launcher.ViewBounds;
import dralalio.launcher.R;

import java.util.List;

/** The settings screen; a forced locale stored in the settings applies when it starts. */
public final class SettingsActivity extends BaseLauncherActivity {
    public static final Companion Companion = new Companion();
    public static final LaunchTarget SETTINGS = new LaunchTarget() {
    };

    @Override
    public LaunchTarget currentTarget() {
        return SETTINGS;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        findViewById(R.id.settings_pro).setOnClickListener(v ->
                ((BottomSheetController) ScopeAccess.scopeOf(this).resolve(null, TypeKeys.of(BottomSheetController.class), null))
                        .show(true, EntryPoint.SETTINGS).controller.openSheet(v));
        findViewById(R.id.settings_icon_pack).setOnClickListener(v -> pickIconPack());
    }

    /** Lists the installed icon packs (and the system icons); the one picked becomes the icon-pack setting. */
    private void pickIconPack() {
        IconPackStore store = (IconPackStore) ScopeAccess.scopeOf(this).resolve(null, TypeKeys.of(PackageNameSource.class), null);
        List<String> packs = store.getInstalledPacks();
        CharSequence[] labels = new CharSequence[packs.size() + 1];
        labels[0] = getString(R.string.system_icons);
        for (int i = 0; i < packs.size(); i++) {
            try {
                labels[i + 1] = getPackageManager().getApplicationLabel(getPackageManager().getApplicationInfo(packs.get(i), 0));
            } catch (PackageManager.NameNotFoundException e) {
                labels[i + 1] = packs.get(i);
            }
        }
        new AlertDialog.Builder(this).setTitle(R.string.icon_pack)
                .setItems(labels, (dialog, which) -> store.setCurrentPackage(which == 0 ? null : packs.get(which - 1)))
                .show();
    }

    public static final class Companion {
        /** Starts the settings from the view that was tapped, or plainly without one. */
        public final void open(Context context, View view) {
            Intent intent = new Intent(context, SettingsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setSourceBounds(view != null ? ViewBounds.of(view) : null);
            Bundle options = ActivityOptionsHelper.makeOptions(view);
            if (options == null) {
                options = ActivityOptionsHelper.fallbackOptions(context);
            }
            try {
                context.startActivity(intent, options);
            } catch (ActivityNotFoundException e) {
                ErrorReporter.showStartError(context);
            }
        }
    }
}

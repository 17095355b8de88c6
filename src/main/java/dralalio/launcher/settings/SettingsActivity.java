package dralalio.launcher.settings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.lang.ref.WeakReference;

import app.launcher.ActivityOptionsHelper;
import app.launcher.BaseLauncherActivity;
import app.launcher.BottomSheetController;
import app.launcher.EntryPoint;
import app.launcher.ErrorReporter;
import app.launcher.LaunchTarget;
import app.launcher.ScopeAccess;
import app.launcher.SesameIntegration;
import app.launcher.TypeKeys;
import app.launcher.ViewBounds;
import dralalio.launcher.R;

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
        findViewById(R.id.settings_sesame).setOnClickListener(v ->
                ((SesameIntegration) ScopeAccess.scopeOf(this).resolve(null, TypeKeys.of(SesameIntegration.class), null))
                        .showIntegrationDialog(true, new WeakReference<>(this)));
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

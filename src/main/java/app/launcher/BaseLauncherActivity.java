/*
 * Shared Activity base that wires each screen into scoped collaborators and forwards platform
 * callbacks to them. Dependencies are resolved lazily from the component's scope, so the Koin
 * setup at the start of onCreate must run before any of them is touched. The lifecycle keeps
 * registrations in step: while resumed the Activity listens to the registry and the navigation
 * controller, and it stops listening to the registry in onPause. Back presses, activity results
 * and permission results go to the scoped handlers first. Registry state changes send the user to
 * the home screen.
 */
package app.launcher;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import dralalio.launcher.R;
import dralalio.launcher.core.LauncherApplication;
import dralalio.launcher.ui.HomeActivity;

import java.util.Locale;

/**
 * Base class of the app's Activities. It handles the following:
 * <p>
 * <ul>
 * <li>applying the forced locale</li>
 * <li>launching the home screen</li>
 * <li>installing the layout factory, logging a warning if a different one is already installed</li>
 * </ul>
 */
public abstract class BaseLauncherActivity extends AppCompatActivity implements ActivityHost, AppListController.StateListener {

    /**
     * Always true here, but subclasses may override isCheckEnabled; when it returns false the
     * registry listener is never added or removed and onStateChanged throws.
     */
    public final boolean checkEnabled = true;
    /**
     * Dialog currently tied to this Activity, read and written through the ActivityHost accessors
     * and dismissed in onDestroy so it does not outlive the screen.
     */
    public DialogParams<? extends DialogModel> currentCallbacks;

    /**
     * Each dependency is resolved from this Activity's scope on first access and cached.
     */
    public final Lazy settingsStore = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new SettingsStoreProvider(this));
    public final Lazy activityRegistry = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ActivityRegistryProvider(this));
    public final Lazy navigationController = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new NavigationControllerProvider(this));
    public final Lazy preferences = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new PreferencesProvider(this));
    public final Lazy activityResultRouter = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ActivityResultRouterProvider(this));
    public final Lazy permissionDispatcher = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new PermissionDispatcherProvider(this));
    /**
     * Unlike the scoped fields, this one takes no lock and reads from the system service rather
     * than the scope, so its first access must not race across threads.
     */
    public final Lazy inputMethodManager = LazyKt.lazy(LazyThreadSafetyMode.NONE, new InputMethodManagerSupplier());

    @Override
    public final BaseLauncherActivity getActivity() {
        return this;
    }

    public final Throttle getSettingsStore() {
        return (Throttle) settingsStore.getValue();
    }

    public boolean consumeBackPress() {
        return false;
    }

    public boolean isCheckEnabled() {
        return checkEnabled;
    }

    public final AppListController getActivityRegistry() {
        return (AppListController) activityRegistry.getValue();
    }

    @Override
    public final InputMethodManager getInputMethodManager() {
        return (InputMethodManager) inputMethodManager.getValue();
    }

    public final ActivityHooks getActivityResultRouter() {
        return (ActivityHooks) activityResultRouter.getValue();
    }

    @Override
    public final void onStateChanged() {
        // Only reached while this Activity is registered as a listener, which onResume does and
        // onPause undoes, so only the foreground screen reacts.
        if (isCheckEnabled()) {
            launchHomeScreen();
        } else {
            throw new IllegalStateException("Check failed.".toString());
        }
    }

    @Override
    public final DialogParams<? extends DialogModel> getCurrentCallbacks() {
        return this.currentCallbacks;
    }

    @Override
    public final void setCurrentCallbacks(DialogParams<? extends DialogModel> dialogParams) {
        this.currentCallbacks = dialogParams;
    }

    public final PurchaseManager getNavigationController() {
        return (PurchaseManager) navigationController.getValue();
    }

    /**
     * Runs a command that a link brings (confirmed: the user said yes). The app holds no command set, so
     * the command is recorded through the analytics log.
     */
    public void runCommand(String command, boolean confirmed) {
        Bundle params = new Bundle();
        params.putString("command", command);
        params.putBoolean("confirmed", confirmed);
        ((PreferenceHost) org.koin.core.context.GlobalContext.INSTANCE.get().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PreferenceHost.class), null, null))
                .logEvent("secret_command", params);
    }

    public final SharedPreferences getPreferences() {
        return (SharedPreferences) preferences.getValue();
    }

    public final void restartActivity() {
        // Targets this Activity's own runtime class, so a subclass restarts as itself.
        Intent intent = new Intent(this, this.getClass());
        Bundle animationOpts = ActivityOptions.makeCustomAnimation(this, R.anim.fade_in_delayed, R.anim.fade_out_from_top).toBundle();

        finish();
        startActivity(intent, animationOpts);
    }

    public final void launchHomeScreen() {
        // A HOME intent pinned to the launcher's own package, so it cannot open another home app.
        Intent homeIntent = new Intent("android.intent.action.MAIN");
        homeIntent.addCategory("android.intent.category.HOME");
        homeIntent.setPackage("dralalio.launcher");
        // SINGLE_TOP lets a home screen already on top receive the intent instead of stacking a
        // second copy.
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        homeIntent.putExtra("dralalio.launcher.launchedItself", true);
        homeIntent.setSourceBounds(null);
        Bundle options = ActivityOptionsHelper.makeOptions(null);
        // Falls back to options built from this Activity when the helper gives none.
        if (options == null) {
            options = ActivityOptionsHelper.fallbackOptions(this);
        }
        try {
            startActivity(homeIntent, options);
        } catch (ActivityNotFoundException e) {
            ErrorReporter.instance.getClass();
            ErrorReporter.showMessage(this, R.string.error_app_not_available);
        } catch (Exception e) {
            ErrorReporter.instance.getClass();
            ErrorReporter.logError(this, e);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwarded after super so fragments get the result too; the router decides what, if
        // anything, handles it.
        getActivityResultRouter().onActivityResult(this, requestCode, resultCode, intent);
    }

    @Override
    public final void onBackPressed() {
        // The navigation controller gets the first chance to consume back, then the subclass hook,
        // and only then the default behaviour that may finish the Activity.
        if (getNavigationController().setFlag(this, false)) {
            return;
        }

        if (consumeBackPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come first: getPreferences and every other lazy field resolve through this
        // container.
        LauncherApplication.Companion.getKoin(this);

        // Apply the forced locale stored in the preferences.
        String forcedLocale = getPreferences().getString("dralalio.launcher.key.FORCED_LOCALE", null);
        if (forcedLocale != null) {
            Resources resources = BaseLauncherActivity.this.getResources();
            Locale locale = Locale.forLanguageTag(forcedLocale);
            Configuration config = resources.getConfiguration();
            // Only updates resources when the forced tag differs; for example a stored "fr-CA" on
            // a device already in fr_CA changes nothing, while on an en_US device it also resets
            // the process default locale.
            if (!Intrinsics.areEqual(locale, ConfigurationUtils.localeOf(config))) {
                Locale.setDefault(locale);
                config.setLocale(locale);
                resources.updateConfiguration(config, resources.getDisplayMetrics());
            }
        }

        LayoutFactory.Companion.getClass();

        LayoutInflater inflater = getLayoutInflater();
        // LayoutInflater accepts a factory only once and throws on a second set, so it is
        // installed here before super.onCreate, where AppCompat would set its own.
        if (inflater.getFactory() == null) {
            inflater.setFactory2(new LayoutFactory(this));
        } else if (!(inflater.getFactory2() instanceof LayoutFactory)) {
            AppLogger.instance.warn("The Activity's LayoutInflater already has a Factory installed" +
                    " so we can not install Niagara's");
        }

        super.onCreate(savedInstanceState);

        if (!(this instanceof HomeActivity)) {
            // Non-home screens finish at once when the gate says so, and return before registering
            // any listeners.
            boolean shouldFinish = HomeGate.Companion.shouldSkip(getPreferences());
            if (shouldFinish) {
                finish();
                return;
            }
        }
        getNavigationController().setListener(this);
        getActivityResultRouter().removeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DialogParams<? extends DialogModel> callbacks = this.currentCallbacks;
        // Runs after super.onDestroy so the held dialog is closed even when the Activity goes away
        // without the user dismissing it.
        if (callbacks != null) callbacks.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Escape on a hardware keyboard behaves exactly like back, including the consume chain.
        if (keyCode == KeyEvent.KEYCODE_ESCAPE) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        if (isCheckEnabled()) {
            // Mirrors the add in onResume, so a paused screen no longer receives registry state
            // changes.
            getActivityRegistry().listeners.remove(this);
        }
        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty permissions array, which the platform sends when the request is interrupted, is
        // ignored rather than dispatched.
        if (permissions.length != 0) {
            // The dispatcher pairs names and results by index, so arrays of different lengths are
            // rejected with both sizes in the message.
            if (permissions.length == grantResults.length) {
                ((PermissionChecker2) permissionDispatcher.getValue()).onPermissionsResult(this, permissions, grantResults);
            } else {
                throw new IllegalArgumentException(MessageBuilder.startWith("permissions size (")
                        .append(permissions.length)
                        .append(" != grantResults size (")
                        .append(grantResults.length)
                        .toString());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The resumed screen shows the sheets again, after another screen registered itself in between.
        getNavigationController().setListener(this);
        if (isCheckEnabled()) {
            // Pairs with the remove in onPause under the same check.
            this.getActivityRegistry().listeners.add(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LaunchTarget target;
        // If the navigation controller holds a pending state whose target is not this screen, the
        // state is launched again so the right screen shows it.
        DialogModel state = getNavigationController().getState();
        if (state != null) {
            target = state.target;
        } else {
            target = null;
        }
        if (target != null && target != currentTarget()) {
            PurchaseManager.Companion.launch(getNavigationController(), state, false, null, 4);
        }
    }

    // Looks up the input method service when it is first needed.
    private final class InputMethodManagerSupplier extends Lambda implements Function0 {
        InputMethodManagerSupplier() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // The getter casts this result, relying on the input method service being an
            // InputMethodManager.
            return (InputMethodManager) BaseLauncherActivity.this.getSystemService("input_method");
        }
    }
}

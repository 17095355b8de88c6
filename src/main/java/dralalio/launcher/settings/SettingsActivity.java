/*
 * Builds the settings screen by hand into a LinearLayout. onCreate asks MainPreferenceScreen for
 * the root Screen, flattens it into text rows under section headers, then appends fixed rows and
 * the icon-pack section. Collaborators come from the activity's scope through get. The language
 * tag lives in getPreferences() under FORCED_LOCALE, and picking one rewrites it, then invokes
 * ViewAttachAction with the reload manager. The icon-pack rows load synchronously and are rebuilt
 * after each pick. The IconPackScreen callbacks open the picker or search the store.
 */
package dralalio.launcher.settings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import app.launcher.AboutSource;
import app.launcher.ActivityOptionsHelper;
import app.launcher.BaseLauncherActivity;
import app.launcher.BottomSheetController;
import app.launcher.CacheRegistry;
import app.launcher.Environment;
import app.launcher.IconDrawableModel;
import app.launcher.IconInfo;
import app.launcher.Loader;
import app.launcher.DotsHost;
import app.launcher.EntryPoint;
import app.launcher.DrawableLoader;
import app.launcher.IconPackItemsLoader;
import app.launcher.IconPackScreen;
import app.launcher.IconPackStore;
import app.launcher.IconShowcaseSheet;
import app.launcher.PrefetchScope;
import app.launcher.PurchaseManager;
import app.launcher.ListEntries;
import app.launcher.LoaderState;
import app.launcher.PackageNameSource;
import app.launcher.ErrorReporter;
import app.launcher.LaunchTarget;
import app.launcher.MainPreferenceScreen;
import app.launcher.NotificationDiagnostics;
import app.launcher.PreferenceHost;
import app.launcher.PreferenceScreen;
import app.launcher.PurchaseRepository;
import app.launcher.Screen;
import app.launcher.ScreenItem;
import app.launcher.SessionService;
import app.launcher.SettingsHost;
import app.launcher.SharedPrefsStore;
import app.launcher.ThemeController;
import app.launcher.ToolsSource;
import app.launcher.ScopeAccess;
import app.launcher.SesameIntegration;
import app.launcher.ViewBounds;
import de.Maxr1998.modernpreferences.PreferencesAdapter;
import dralalio.launcher.R;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import java.util.Locale;

/** The settings screen shows MainPreferenceScreen's list; a forced locale stored there applies when it starts. */
public final class SettingsActivity extends BaseLauncherActivity implements IconPackScreen {
    public static final Companion Companion = new Companion();
    /**
     * currentTarget returns this single instance, so the screen is recognised by identity.
     */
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
        // The root Screen is built with an empty builder; its title fills the header, and its
        // items, nested screens included, go through show.
        Screen root = buildRoot().buildScreen(this, new Screen.Builder(null, null));
        ((TextView) findViewById(R.id.settings_title)).setText(root.title);
        // show fills settings_list first, and addRow appends to the same list, so on-screen order
        // follows the order of these calls.
        show(root, findViewById(R.id.settings_list));
        // The Sesame row passes this activity to the integration dialog only through a
        // WeakReference.
        TextView sesame = addRow(getText(R.string.pref_sesame_integration),
                v -> get(SesameIntegration.class).showIntegrationDialog(true, new WeakReference<>(this)));
        sesame.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_sesame_24dp, 0, 0, 0);
        sesame.setCompoundDrawablePadding(32);
        // The background colour sheet (light, dark, system, hybrid; black as dark theme) of the wallpaper theme controller.
        addRow(getString(R.string.concatenation_newline, getString(R.string.pref_background_color), getSettingsStore().getBackgroundSummary()),
                v -> BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> getSettingsStore().onActivityReady(getNavigationController(), this, continuation)));
        // The text colour sheet (automatic, light, dark) of the wallpaper theme controller.
        addRow(getString(R.string.concatenation_newline, getString(R.string.pref_on_wallpaper_color_mode), getSettingsStore().getDarkTextSummary()),
                v -> getSettingsStore().bindDarkTextOptions(getNavigationController()));
        // The system wallpaper picker, or the chooser when there is none.
        addRow(getText(R.string.pref_wallpapers), getSettingsStore()::openWallpaperPicker);
        // The icon-pack section comes last, and onCreate waits while its loader runs under
        // runBlocking.
        showIconPacks();
    }

    /** A row below the settings list: its text, and what a tap on it does. */
    private TextView addRow(CharSequence text, View.OnClickListener onClick) {
        TextView row = new TextView(this);
        row.setText(text);
        // setPadding takes raw pixels: 32 above and 32 below each row.
        row.setPadding(0, 32, 0, 32);
        row.setOnClickListener(onClick);
        ((LinearLayout) findViewById(R.id.settings_list)).addView(row);
        // Returned so the caller can add an icon, as the Sesame row does.
        return row;
    }

    private <T> T get(Class<T> type) {
        // Resolves by the Kotlin class of type from this activity's scope; the cast is unchecked,
        // so a mismatched binding surfaces where the value is used.
        return (T) ScopeAccess.scopeOf(this).resolve(null, Reflection.getOrCreateKotlinClass(type), null);
    }

    /** The root screen with its sections: language, notification log, tools, about. */
    private MainPreferenceScreen buildRoot() {
        // The first tag is empty, which the callback and localeName both treat as no forced
        // locale.
        String[] locales = {"", "en-US", "de-DE", "fr-FR", "es-ES", "it-IT"};
        // The language entry gets a callback for the picked tag, a supplier for the current
        // summary, and localeName to label each tag in locales.
        ThemeController language = new ThemeController(getString(R.string.pref_category_language), null,
                R.drawable.ic_settings_24dp, true, getString(R.string.pref_category_language),
                tag -> {
                    // Removing the key, rather than storing an empty tag, makes the summary fall
                    // back to the getString default.
                    if (tag.isEmpty()) {
                        getPreferences().edit().remove(FORCED_LOCALE).apply();
                    } else {
                        getPreferences().edit().putString(FORCED_LOCALE, tag).apply();
                    }
                    // The settings start anew, so the picked language applies at once.
                    new app.launcher.ViewAttachAction(this, get(app.launcher.ReloadManager.class)).invoke(null);
                    return kotlin.Unit.INSTANCE;
                }, true, () -> localeName(getPreferences().getString(FORCED_LOCALE, "")), this::localeName,
                0, true, locales);
        // The notification-log summary is computed on demand: the diagnostics' fourth field when
        // DotsHost has diagnostics, otherwise the no-access text.
        SessionService notificationLog = new SessionService(getString(R.string.pref_category_notifications), null,
                R.drawable.ic_message_24dp, true, getString(R.string.pref_notification_log), null, true, () -> {
                    NotificationDiagnostics diagnostics = get(DotsHost.class).getDiagnostics();
                    return diagnostics != null ? (CharSequence) diagnostics.fourth
                            : getString(R.string.pref_notification_log_no_access);
                }, null, 0, true, null);
        String version;
        try {
            // Only NameNotFoundException falls back, leaving an empty version for the About row.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        // The root screen receives the four section sources built above, in the order language,
        // notification log, tools, about.
        return new MainPreferenceScreen(
                new PreferenceScreen.Builder(this, getPreferences(), get(BottomSheetController.class),
                        get(PurchaseRepository.class), get(PreferenceHost.class)),
                new SettingsHost(this, LifecycleOwnerKt.getLifecycleScope(this)), language, notificationLog,
                new ToolsSource(getString(R.string.pref_switch_launcher), getString(R.string.pref_category_tools),
                        R.drawable.ic_home_24dp, true),
                new AboutSource(getString(R.string.pref_version), version, R.drawable.ic_help_24dp),
                get(SharedPrefsStore.class));
    }

    /**
     * Key of the forced language tag; with no key, the stored value reads as empty and the
     * system-language label shows.
     */
    private static final String FORCED_LOCALE = "dralalio.launcher.key.FORCED_LOCALE";

    /**
     * Null and empty both mean no forced locale. Otherwise the tag is named in its own language:
     * de-DE gives "Deutsch (Deutschland)".
     */
    private CharSequence localeName(String tag) {
        if (tag == null || tag.isEmpty()) {
            return getString(R.string.pref_language_system);
        }
        Locale locale = Locale.forLanguageTag(tag);
        return locale.getDisplayName(locale);
    }

    /** One row per item, a header per section, in the screen's order. */
    private void show(Screen screen, LinearLayout list) {
        // Each titled screen gets a header except the root, recognised by its key, whose title
        // already fills settings_title.
        if (screen.title != null && !"KEY_SCREEN_ROOT".equals(screen.key)) {
            TextView header = new TextView(this);
            header.setText(screen.title);
            header.setPadding(0, 24, 0, 8);
            list.addView(header);
        }
        // Nested screens recurse, so rows come depth-first after their header; any other entry
        // must be a ScreenItem or the cast throws.
        for (Object entry : screen.items) {
            if (entry instanceof Screen) {
                show((Screen) entry, list);
                continue;
            }
            ScreenItem item = (ScreenItem) entry;
            TextView row = new TextView(this);
            row.setTag(item.key);
            // groupContext, when set, replaces the title resource as the row text.
            row.setText(item.groupContext != null ? item.groupContext : getString(item.titleRes));
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.iconRes, 0, 0, 0);
            row.setCompoundDrawablePadding(32);
            row.setPadding(0, 32, 0, 32);
            // Items without a listener get no click handler; the listener receives a
            // PreferencesAdapter view holder wrapped around the row.
            if (item.listener != null) {
                row.setOnClickListener(v -> item.listener.onClick(new PreferencesAdapter.ViewHolder(v)));
            }
            list.addView(row);
        }
    }

    /** IconPackItemsLoader's rows: a header, the current pack (opens the picker) and the search for more packs. */
    private void showIconPacks() {
        // Clearing first lets pickIconPack call this again after a pick, so the section is rebuilt
        // rather than doubled.
        LinearLayout section = getContainer();
        section.removeAllViews();
        // The PackageNameSource binding is cast to IconPackStore, so the scope must provide that
        // type.
        LoaderState state = new LoaderState((IconPackStore) get(PackageNameSource.class), new DrawableLoader(), this,
                LifecycleOwnerKt.getLifecycleScope(this), this);
        IconPackItemsLoader loader = new IconPackItemsLoader(this, state);
        List<ListEntries.Item> entries;
        try {
            // runBlocking runs the suspending loader on the calling thread and waits for its list;
            // an interrupt returns with the section left empty.
            entries = (List<ListEntries.Item>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> loader.invoke((Continuation) continuation));
        } catch (InterruptedException e) {
            return;
        }
        for (ListEntries.Item item : entries) {
            TextView row = new TextView(this);
            row.setPadding(0, 32, 0, 32);
            if (item instanceof ListEntries.Entry) {
                ListEntries.Entry entry = (ListEntries.Entry) item;
                row.setText(entry.getText());
                Drawable icon = entry.getDrawable();
                // Only a tag-1 entry, and only while getLayout gives a package, loads its icon
                // through IconDrawableModel; other entries keep their own drawable.
                if (entry.getTag() == 1 && getLayout() != null) {
                    // The picked pack's icon, loaded with the package manager and drawn by the icon cache off the main thread.
                    IconDrawableModel model = new IconDrawableModel(new IconInfo(row), getLayout(), new Loader(getLayout()), 64,
                            get(CacheRegistry.class));
                    try {
                        icon = (Drawable) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                                (scope, continuation) -> model.loadDrawable(new Environment(getPackageManager()), (Continuation) continuation));
                    } catch (InterruptedException e) {
                        // An interrupt returns at once, so no rows after this entry are added.
                        return;
                    }
                }
                if (icon != null) {
                    // setCompoundDrawablesRelative, unlike the IntrinsicBounds variant, uses
                    // bounds already set, so the icon is fixed at 64 by 64 pixels; a null icon
                    // leaves the row without one.
                    icon.setBounds(0, 0, 64, 64);
                }
                row.setCompoundDrawablesRelative(icon, null, null, null);
                row.setCompoundDrawablePadding(32);
                row.setOnClickListener(v -> entry.getOnClick().invoke());
                if (entry.getTag() == 1) {
                    row.setId(R.id.settings_icon_pack);
                }
            } else {
                // Any item that is not an Entry shows the icon_pack text as a header.
                row.setText(R.string.icon_pack);
            }
            section.addView(row);
        }
    }

    @Override
    public String getLayout() {
        // showIconPacks checks this for null before loading the pack's icon.
        return get(PackageNameSource.class).getCurrentPackage();
    }

    @Override
    public LinearLayout getContainer() {
        // The container the icon-pack rows are cleared from and rebuilt into.
        return findViewById(R.id.settings_icon_packs);
    }

    @Override
    public void pushTransition(ViewGroup container, Context actionContext) {
        // Both arguments are ignored; the call only opens the picker dialog.
        pickIconPack();
    }

    /** Searches the app store for icon packs. */
    @Override
    public void syncItems(Context actionContext, PackageNameSource appListController) {
        try {
            // The market: scheme goes to any app that handles it; with none,
            // ActivityNotFoundException becomes the start-error message.
            actionContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=icon%20pack&c=apps")));
        } catch (ActivityNotFoundException e) {
            ErrorReporter.showStartError(actionContext);
        }
    }

    /** Lists the installed icon packs (and the system icons); the one picked becomes the icon-pack setting. */
    private void pickIconPack() {
        IconPackStore store = (IconPackStore) ScopeAccess.scopeOf(this).resolve(null, Reflection.getOrCreateKotlinClass(PackageNameSource.class), null);
        List<String> packs = store.getInstalledPacks();
        // Index 0 holds the system icons, so installed pack i sits at labels[i + 1]; two packs
        // give three labels.
        CharSequence[] labels = new CharSequence[packs.size() + 1];
        labels[0] = getString(R.string.system_icons);
        for (int i = 0; i < packs.size(); i++) {
            try {
                labels[i + 1] = getPackageManager().getApplicationLabel(getPackageManager().getApplicationInfo(packs.get(i), 0));
            } catch (PackageManager.NameNotFoundException e) {
                // A pack whose application info cannot be found is listed by its package name.
                labels[i + 1] = packs.get(i);
            }
        }
        new AlertDialog.Builder(this).setTitle(R.string.icon_pack)
                .setItems(labels, (dialog, which) -> {
                    // Choice 0 stores null for the system icons, otherwise the pack at which - 1.
                    // The section is then rebuilt, and the showcase gets the picked label.
                    store.setCurrentPackage(which == 0 ? null : packs.get(which - 1));
                    showIconPacks();
                    IconShowcaseSheet.show(get(PurchaseManager.class), get(PrefetchScope.class), labels[which]);
                })
                .show();
    }

    public static final class Companion {
        /** Starts the settings from the view that was tapped, or plainly without one. */
        public final void open(Context context, View view) {
            // NEW_TASK lets a context that is not an activity start it.
            Intent intent = new Intent(context, SettingsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The tapped view's bounds travel with the intent; without a view they stay null.
            intent.setSourceBounds(view != null ? ViewBounds.of(view) : null);
            // When makeOptions gives no options, the context's fallback options are used instead.
            Bundle options = ActivityOptionsHelper.makeOptions(view);
            if (options == null) {
                options = ActivityOptionsHelper.fallbackOptions(context);
            }
            try {
                context.startActivity(intent, options);
            } catch (ActivityNotFoundException e) {
                // A failed start shows the start-error message instead of throwing to the caller.
                ErrorReporter.showStartError(context);
            }
        }
    }
}

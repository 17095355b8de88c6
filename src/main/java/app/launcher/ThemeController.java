/*
 * Holds one of two sets of state, depending on the constructor used. The first constructor sets
 * the twelve public display values of a one-entry settings section. The second stores fourteen app
 * services in private fields, after calling the first with null, 0 and false. An instance built by
 * the second therefore has no title, label or callbacks, and enabled, visible and showSheet are
 * false. An instance built by the first has all fourteen service fields null.
 */
package app.launcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * What a one-entry settings section shows: its title, the entry's label and icon; a tap either offers the
 * choices (sheetRoot, named by resolveTitle, the pick handed to onChange) or shows the text loadTitle gives.
 */
public class ThemeController {
    public final CharSequence title;
    public final CharSequence subtitle;
    public final int icon;
    public final boolean enabled;
    public final CharSequence label;
    /**
     * Receives the picked choice as a String.
     */
    public final Function1<String, Unit> onChange;
    public final boolean visible;
    public final Function0<CharSequence> loadTitle;
    /**
     * Maps a choice string to the name shown for it.
     */
    public final Function1<String, CharSequence> resolveTitle;
    public final int resolveIcon;
    /**
     * Chooses the tap behaviour: offer the choices in sheetRoot, or show the text from loadTitle.
     */
    public final boolean showSheet;
    /**
     * The array reference is stored as given, so later writes to the caller's array show up here.
     */
    public final String[] sheetRoot;

    public ThemeController(CharSequence title, CharSequence subtitle, int icon, boolean enabled, CharSequence label,
                           Function1<String, Unit> onChange, boolean visible, Function0<CharSequence> loadTitle,
                           Function1<String, CharSequence> resolveTitle, int resolveIcon, boolean showSheet, String[] sheetRoot) {
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.enabled = enabled;
        this.label = label;
        this.onChange = onChange;
        this.visible = visible;
        this.loadTitle = loadTitle;
        this.resolveTitle = resolveTitle;
        this.resolveIcon = resolveIcon;
        this.showSheet = showSheet;
        this.sheetRoot = sheetRoot;
    }

    /**
     * These fields are not final because the service constructor assigns them after its this(...)
     * call, and Java forbids assigning finals in a constructor that delegates with this(...).
     */
    private PreferenceScreen.Entry entry;
    private ConfigLoader configLoader;
    private Cache cache;
    private android.os.UserManager userManager;
    private IconAssistant iconAssistant;
    private InputMapper tracker;
    private AppListController appListController;
    private ScreenLocker screenLocker;
    private ActivityHooks activityHooks;
    private Inspector inspector;
    private FeedRepository feedRepository;
    private Formatter formatter;
    private HapticFeedbackController haptics;
    private kotlinx.coroutines.CoroutineDispatcher dispatcher;

    /** What ProviderModuleFactory builds from fourteen services of the app. */
    public ThemeController(PreferenceScreen.Entry entry, ConfigLoader configLoader, Cache cache, android.os.UserManager userManager,
                           IconAssistant iconAssistant, InputMapper tracker, AppListController appListController, ScreenLocker screenLocker,
                           ActivityHooks activityHooks, Inspector inspector, FeedRepository feedRepository, Formatter formatter,
                           HapticFeedbackController haptics, kotlinx.coroutines.CoroutineDispatcher dispatcher) {
        // Zero, false and null for every display field; only the service fields below get real
        // values.
        this(null, null, 0, false, null, null, false, null, null, 0, false, null);
        this.entry = entry;
        this.configLoader = configLoader;
        this.cache = cache;
        this.userManager = userManager;
        this.iconAssistant = iconAssistant;
        this.tracker = tracker;
        this.appListController = appListController;
        this.screenLocker = screenLocker;
        this.activityHooks = activityHooks;
        this.inspector = inspector;
        this.feedRepository = feedRepository;
        this.formatter = formatter;
        this.haptics = haptics;
        this.dispatcher = dispatcher;
    }
}

/*
 * Keeps eleven services in private final fields, each set once by the constructor. The class reads
 * none of them back, so an instance only holds references to its dependencies for as long as it is
 * kept.
 */
package app.launcher;

import dralalio.launcher.widget.WidgetManager;
import kotlinx.coroutines.CoroutineScope;

/** The launcher bundle, built by LauncherBundleFactory from eleven services; no member of it is called. */
public final class LauncherBundle {
    private final AppContextWrapper contextWrapper;
    private final LauncherComponent component;
    private final WidgetManager widgetManager;
    private final Scheduler scheduler;
    private final Analytics analytics;
    private final PurchaseManager purchaseManager;
    /**
     * The coroutine scope is only held here; nothing in this class launches work in it or cancels
     * it.
     */
    private final CoroutineScope scope;
    private final ProfileStore profileAppSync;
    private final PackageRepository packageRepository;
    private final ErrorReporter errorReporter;
    private final StorageHelper storageHelper;

    /**
     * Each argument is stored exactly as passed, with no null checks or copies, so the bundle
     * holds the caller's own instances.
     */
    public LauncherBundle(AppContextWrapper contextWrapper, LauncherComponent component, WidgetManager widgetManager, Scheduler scheduler, Analytics analytics, PurchaseManager purchaseManager, CoroutineScope scope, ProfileStore profileAppSync, PackageRepository packageRepository, ErrorReporter errorReporter, StorageHelper storageHelper) {
        this.contextWrapper = contextWrapper;
        this.component = component;
        this.widgetManager = widgetManager;
        this.scheduler = scheduler;
        this.analytics = analytics;
        this.purchaseManager = purchaseManager;
        this.scope = scope;
        this.profileAppSync = profileAppSync;
        this.packageRepository = packageRepository;
        this.errorReporter = errorReporter;
        this.storageHelper = storageHelper;
    }
}

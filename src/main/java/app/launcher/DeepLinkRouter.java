/*
 * Dispatches deep links that address the launcher by its own package name. Companion.route accepts
 * only VIEW intents with that scheme. Once the activity is resumed, it builds a router from
 * Koin-resolved services and activity members and passes the URI host to handleUri. handleUri
 * switches on that host to open the agenda, start the search transition, launch order-sync or
 * sign-in coroutines, or report a purchase result to the bottom sheet controller. It can also run
 * a secret command, either at once when its key matches or after a confirmation task. Other hosts
 * end in InvalidLinkTask.
 */
package app.launcher;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

import java.util.Locale;
import java.util.Objects;
import java.util.UUID;
import java.util.regex.Pattern;

public final class DeepLinkRouter {

    public static final Companion Companion = new Companion();

    public final NetworkClient2 repository;

    public final EventBus themeStore;

    public final AgendaNavigator agendaNavigator;

    public final AppListController searchNavigator;

    /**
     * Held as Lazy; route supplies an already-resolved value, and only the secret-command branch
     * reads it.
     */
    public final Lazy<BaseLauncherActivity> state;

    public final LifecycleCoroutineScope scope;

    public final PurchaseManager purchaseManager;

    public final BottomSheetController purchaseHandler;

    public DeepLinkRouter(Lazy state, LifecycleCoroutineScopeImpl scope, AgendaNavigator agendaNavigator, AppListController searchNavigator, NetworkClient2 repository, EventBus themeStore, PurchaseManager purchaseManager, BottomSheetController purchaseHandler) {
        this.state = state;
        this.scope = scope;
        this.agendaNavigator = agendaNavigator;
        this.searchNavigator = searchNavigator;
        this.repository = repository;
        this.themeStore = themeStore;
        this.purchaseManager = purchaseManager;
        this.purchaseHandler = purchaseHandler;
    }

    public final void handleUri(Uri uri, String path) {
        if (path != null) {
            switch (path) {
                case "agenda":
                    this.agendaNavigator.openAgenda();
                    return;
                case "orders": {
                    CoroutineBuilders.launch(this.scope, null, new OrdersSyncTask(this, null), 3);
                    return;
                }
                case "search":
                    this.searchNavigator.startTransition();
                    return;
                case "external-purchase-succeeded":
                    // This host, "pro" and "external-purchase-failed" all make the same call,
                    // reporting an unknown status with no purchase.
                    this.purchaseHandler.onPurchaseResult(null, PurchaseStatus.UNKNOWN);
                    return;
                case "secret-command": {
                    BaseLauncherActivity activity = this.state.getValue();
                    String command = uri.getQueryParameter("cmd");
                    if (command == null) {
                        return;
                    }

                    String lowerCommand = command.toLowerCase(Locale.ROOT);
                    // Lower-cases, then collapses each run of whitespace or hyphens into one
                    // space, so "Clear--Cache  Now" becomes "clear cache now".
                    String normalizedCommand = Pattern.compile("(\\s|-)+").matcher(lowerCommand).replaceAll(" ");
                    String keyParameter = uri.getQueryParameter("key");
                    Integer key;
                    if (keyParameter != null) {
                        // A non-numeric key parses to null, which sends the command down the
                        // confirmation path.
                        key = kotlin.text.StringsKt.toIntOrNull(keyParameter);
                    } else {
                        key = null;
                    }

                    // The confirmation is skipped only when the key matches the hash of the
                    // command together with a secret stored once per install.
                    boolean skipConfirmation = false;
                    if (key != null) {
                        Object[] hashInput = new Object[2];
                        hashInput[0] = command;
                        // The secret is created and saved on the first keyed use, so later keys
                        // for any command are checked against that same stored value.
                        String secret = activity.getPreferences().getString("dralalio.launcher.key.SECRET_COMMAND_SKIP_CONFIRMATION_KEY", null);
                        if (secret == null) {
                            secret = UUID.randomUUID().toString();
                            SharedPreferences.Editor editor = activity.getPreferences().edit();
                            editor.putString("dralalio.launcher.key.SECRET_COMMAND_SKIP_CONFIRMATION_KEY", secret);
                            editor.apply();
                        }

                        hashInput[1] = secret;
                        // Objects.hash uses the original, un-normalized command: it equals 31 *
                        // (31 + command.hashCode()) + secret.hashCode(), computed in int
                        // arithmetic that may overflow.
                        if (Objects.hash(hashInput) == key.intValue()) {
                            skipConfirmation = true;
                        }
                    }

                    if (skipConfirmation) {
                        activity.runCommand(normalizedCommand, true);
                        return;
                    }

                    // Without a matching key, a SecretCommandTask carrying the normalized command
                    // is launched through the activity's navigation controller, cast to
                    // PurchaseManager.
                    PurchaseManager.Companion.launch((PurchaseManager) activity.navigationController.getValue(), null, new SecretCommandTask(normalizedCommand, activity), 3);
                    return;
                }
                case "pro":
                    this.purchaseHandler.onPurchaseResult(null, PurchaseStatus.UNKNOWN);
                    return;
                case "external-purchase-failed":
                    this.purchaseHandler.onPurchaseResult(null, PurchaseStatus.UNKNOWN);
                    return;
                case "sign-in": {
                    String email = uri.getQueryParameter("email");
                    String code = uri.getQueryParameter("code");
                    // Both query parameters must be present; a parameter given with an empty value
                    // still counts as present.
                    if (email != null && code != null) {
                        CoroutineBuilders.launch(this.scope, null, new SignInTask(this, email, code, null), 3);
                        return;
                    }

                    PurchaseManager.Companion.launch(this.purchaseManager, null, InvalidLinkTask.INSTANCE, 3);
                    return;
                }
                default:
                    break;
            }
        }

        // Reached for a null path and for every host the switch leaves to default.
        PurchaseManager.Companion.launch(this.purchaseManager, null, InvalidLinkTask.INSTANCE, 3);
    }

    public static final class Companion {
        /**
         * Routes a VIEW intent whose scheme is the app's package name; its host names the screen or sheet
         * (for example dralalio.launcher://search). It runs once the activity is resumed and its screen is up.
         */
        public final void route(BaseLauncherActivity activity, Intent intent) {
            // A null intent, a non-VIEW action or a VIEW intent without data yields no URI, and
            // the method returns.
            Uri uri = intent != null && Intent.ACTION_VIEW.equals(intent.getAction()) ? intent.getData() : null;
            if (uri == null || !activity.getPackageName().equals(uri.getScheme())) {
                return;
            }
            Koin koin = GlobalContext.INSTANCE.get();
            // The lifecycle scope is cast to its implementation type so it can be passed to the
            // router constructor and used for launchWhenResumed.
            LifecycleCoroutineScopeImpl scope = (LifecycleCoroutineScopeImpl) LifecycleOwnerKt.getLifecycleScope(activity);
            scope.launchWhenResumed((s, c) -> {
                // The router is built inside the block, so the Koin lookups happen on resume; the
                // activity registry fills the search-navigator slot and the navigation controller
                // the purchase-manager slot.
                DeepLinkRouter router = new DeepLinkRouter(LazyKt.lazyOf(activity), scope,
                        koin.get(Reflection.getOrCreateKotlinClass(AgendaNavigator.class), null, null), activity.getActivityRegistry(),
                        koin.get(Reflection.getOrCreateKotlinClass(NetworkClient2.class), null, null),
                        koin.get(Reflection.getOrCreateKotlinClass(EventBus.class), null, null), activity.getNavigationController(),
                        koin.get(Reflection.getOrCreateKotlinClass(BottomSheetController.class), null, null));
                // A URI without a host gives a null path, which handleUri treats as an invalid
                // link.
                router.handleUri(uri, uri.getHost());
                return Unit.INSTANCE;
            });
        }
    }
}

/*
 * Base for launcher screens: each one takes its shared services from a Payload, is identified by
 * its ScreenState key, and mostly offers empty hooks for subclasses to override. After
 * construction, initialize registers the screen with the feed repository, opens a child coroutine
 * scope and adds the screen as a dimensions listener. cancelScope cancels that scope and drops
 * both registrations. reload pushes this screen's decorations to the Inspector through
 * attachToScroll, asks the decorations manager to update, then hands getItems to the screen
 * manager. Equality and hashing depend on the key alone, so two controllers with the same key
 * count as the same screen.
 */
package app.launcher;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;

public abstract class ScreenController extends BaseSection implements DimensionsListener.Listener {
    public final Lazy<AppListController> screenManagerLazy;
    public final Lazy<Inspector> scrollManagerLazy;
    /**
     * Null until initialize creates it as a child of coroutineScope; getActiveScope returns it
     * unchanged.
     */
    public ActiveScreenScope activeScope;
    /**
     * Starts as an empty list; getItems returns this same object cast to List<ScreenKey>.
     */
    public List<? extends ScreenKey> items;
    public final ScreenState key;
    public final Context context;
    public final boolean attached;
    public final SharedPreferences sharedPreferences;
    public final ScreenDecorationsManager screenDecorationsManager;
    public final FeedRepository feedRepository;
    public final DimensionsListener dimensionsManager;
    public final NotificationHsiManager notificationHsiManager;
    public final CoroutineScope coroutineScope;
    public final boolean enabled;
    /**
     * Target that isVisibleNow navigates to; when it is null, isVisibleNow goes home instead.
     */
    public final ScreenController parent;
    public boolean refreshPending;
    /**
     * Starts as the same empty list object as items; attachToScroll publishes it to the Inspector
     * for screens that are not Swipe screens.
     */
    public List<RecyclerView.ItemDecoration> itemDecorations;

    /**
     * Bundle of the services every screen needs, with value-style equals, hashCode and toString
     * over all nine fields.
     */
    public static final class Payload {
        public final Context context;
        public final SharedPreferences sharedPreferences;
        public final Lazy<AppListController> screenManagerLazy;
        public final Lazy<Inspector> scrollManagerLazy;
        public final ScreenDecorationsManager screenDecorationsManager;
        public final FeedRepository feedRepository;
        public final DimensionsListener dimensionsManager;
        public final NotificationHsiManager notificationHsiManager;
        public final CoroutineScope coroutineScope;

        public Payload(Context context, SharedPreferences sharedPreferences, Lazy<AppListController> screenManagerLazy, Lazy<Inspector> scrollManagerLazy, ScreenDecorationsManager screenDecorationsManager, FeedRepository feedRepository, DimensionsListener dimensionsManager, NotificationHsiManager notificationHsiManager, CoroutineScope coroutineScope) {
            this.context = context;
            this.sharedPreferences = sharedPreferences;
            this.screenManagerLazy = screenManagerLazy;
            this.scrollManagerLazy = scrollManagerLazy;
            this.screenDecorationsManager = screenDecorationsManager;
            this.feedRepository = feedRepository;
            this.dimensionsManager = dimensionsManager;
            this.notificationHsiManager = notificationHsiManager;
            this.coroutineScope = coroutineScope;
        }

        @Override
        public final boolean equals(Object o) {
            // Compares the fields one by one with the null-tolerant areEqual and stops at the
            // first mismatch.
            if (this == o) return true;
            if (!(o instanceof Payload)) return false;
            Payload other = (Payload) o;
            if (!Intrinsics.areEqual(this.context, other.context)) return false;
            if (!Intrinsics.areEqual(this.sharedPreferences, other.sharedPreferences)) return false;
            if (!Intrinsics.areEqual(this.screenManagerLazy, other.screenManagerLazy)) return false;
            if (!Intrinsics.areEqual(this.scrollManagerLazy, other.scrollManagerLazy)) return false;
            if (!Intrinsics.areEqual(this.screenDecorationsManager, other.screenDecorationsManager)) return false;
            if (!Intrinsics.areEqual(this.feedRepository, other.feedRepository)) return false;
            if (!Intrinsics.areEqual(this.dimensionsManager, other.dimensionsManager)) return false;
            if (!Intrinsics.areEqual(this.notificationHsiManager, other.notificationHsiManager)) return false;
            return Intrinsics.areEqual(this.coroutineScope, other.coroutineScope);
        }

        @Override
        public final int hashCode() {
            // Polynomial hash in declaration order: it starts from context, and at each step
            // multiplies the running result by 31 and adds the next field. With just two fields
            // hashing to 2 and 3 this would give 2*31+3 = 65. Because hashCode is called on every
            // field, all of them must be non-null here.
            return (this.coroutineScope.hashCode() + (this.notificationHsiManager.hashCode() + (this.dimensionsManager.hashCode() + (this.feedRepository.hashCode() + (this.screenDecorationsManager.hashCode() + (this.scrollManagerLazy.hashCode() + (this.screenManagerLazy.hashCode() + (this.sharedPreferences.hashCode() + (this.context.hashCode() * 31)) * 31) * 31) * 31) * 31) * 31) * 31) * 31);
        }

        @Override
        public final String toString() {
            // Builds Payload(context=..., ...) with the fields in declaration order, split over
            // two statements.
            StringBuilder append = new StringBuilder("Payload(context=").append(this.context).append(", sharedPreferences=").append(this.sharedPreferences).append(", screenManagerLazy=").append(this.screenManagerLazy).append(", scrollManagerLazy=").append(this.scrollManagerLazy).append(", screenDecorationsManager=").append(this.screenDecorationsManager).append(", feedRepository=");
            append.append(this.feedRepository).append(", dimensionsManager=").append(this.dimensionsManager).append(", notificationHsiManager=").append(this.notificationHsiManager).append(", coroutineScope=").append(this.coroutineScope).append(')');
            return append.toString();
        }
    }

    // Flag bit 4 replaces the permissions with an empty array; bit 0x10 uses the current screen as parent, otherwise there is none.
    public ScreenController(Payload payload, ScreenState key, int[] requiredPermissions, int flags) {
        // Always passes enabled as false, and reading the parent forces the lazy screen manager.
        // For example, flags 0x14 gives an empty permission array and the current screen as
        // parent. Flags 0 keeps requiredPermissions and leaves the parent null.
        this(payload, key, (flags & 4) != 0 ? new int[0] : requiredPermissions, false,
                (flags & 0x10) != 0 ? payload.screenManagerLazy.getValue().getCurrentState() : null);
    }

    public ScreenController(Payload payload, ScreenState key, int[] requiredPermissions, boolean enabled, ScreenController parent) {
        // Permissions and enabled go to BaseSection; the remaining services are copied out of the
        // payload, which is not kept itself.
        super(requiredPermissions, enabled);
        this.key = key;
        this.parent = parent;
        this.screenManagerLazy = payload.screenManagerLazy;
        this.scrollManagerLazy = payload.scrollManagerLazy;
        this.context = payload.context;
        this.sharedPreferences = payload.sharedPreferences;
        this.screenDecorationsManager = payload.screenDecorationsManager;
        this.feedRepository = payload.feedRepository;
        this.dimensionsManager = payload.dimensionsManager;
        this.notificationHsiManager = payload.notificationHsiManager;
        this.coroutineScope = payload.coroutineScope;
        this.items = CollectionsKt.emptyList();
        this.enabled = true;
        this.attached = true;
        this.itemDecorations = (List) this.items;
    }

    /** The shared payload that Koin holds, for screens built outside Koin. */
    public static Payload sharedPayload() {
        // Looks up the Payload definition by its Kotlin class, with no qualifier and no
        // parameters, so Koin must already be started.
        return (Payload) org.koin.core.context.GlobalContext.INSTANCE.get().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Payload.class), null, null);
    }

    public void bindFab(FloatingActionButton fab) {
    }

    @Override
    public final void onBind(DimensionsListener dimensionsListener) {
    }

    public boolean onFabScrolled(FloatingActionButton fab, float dy) {
        return false;
    }

    public Drawable getPlaceholder() {
        return null;
    }

    public boolean isRefreshPending() {
        return false;
    }

    @Override
    public void onAttach() {
    }

    @Override
    public void onDetach() {
    }

    public void onEnter() {
    }

    public void onLeave() {
    }

    /** Screens with a view of their own override these three; the base screen is the list alone. */
    public boolean hasView() {
        return false;
    }

    public void attachView() {
    }

    public void detachView() {
    }

    @Override
    public void onItemsChanged(ActionResult result, List<? extends EntryCatalog> insert, List<? extends EntryCatalog> change, Collection<? extends EntryCatalog> delete, Collection<? extends EntryCatalog> noChange, boolean animate) {
    }

    public boolean onPageScrolled(int min, int max) {
        return false;
    }

    @Override
    public final void onViewDestroyed() {
    }

    public final CoroutineScope getActiveScope() {
        // Returns null until initialize has run.
        ActiveScreenScope activeScreenScope = activeScope;
        if (activeScreenScope != null) {
            return activeScreenScope;
        }
        return null;
    }

    public final AppListController getScreenManager() {
        // Each call goes through the Lazy, which creates the controller on first use and returns
        // the same one afterwards.
        return this.screenManagerLazy.getValue();
    }

    public final Inspector getInspector() {
        return this.scrollManagerLazy.getValue();
    }

    public final boolean isCurrentScreen() {
        // Uses this class's key-based equals, so any controller whose key matches the current
        // state's key counts as current.
        return Intrinsics.areEqual(getScreenManager().getCurrentState(), this);
    }

    public android.animation.Animator createAnimation() {
        return null;
    }

    public List<ScreenKey> getItems() {
        return (List<ScreenKey>) this.items;
    }

    public boolean isAttached() {
        return this.attached;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void initialize() {
        // cancelScope relies on the scope created on the next line, so initialize must run before
        // it.
        this.feedRepository.register(this);
        this.activeScope = Scopes.childScope(this.coroutineScope);
        this.dimensionsManager.addListener(this);
    }

    public boolean isVisibleNow() {
        ScreenController parent = this.parent;

        if (parent != null) {
            // Returns the screen manager's own result for moving to the parent, or for showing
            // home when there is no parent.
            return getScreenManager().setState(parent);
        } else {
            return getScreenManager().showHome();
        }
    }

    public void reload() {
        // Decorations reach the Inspector first, then the decorations manager updates, and the
        // items are handed over last with true as the second argument.
        attachToScroll();
        this.screenDecorationsManager.update(this);
        getScreenManager().setItems(getItems(), true);
    }

    public final void attachToScroll() {
        // The refresh runs for every screen, including one that is not current, which then returns
        // without touching the decorations.
        getInspector().refresh();
        if (!isCurrentScreen()) {
            return;
        }
        Inspector inspector = getInspector();
        // Swipe screens show the inspector's stored value once; other screens register themselves and show their own decorations.
        if (this instanceof Swipe) {
            // userKey records that the stored value was already shown. A later non-Swipe screen
            // clears it, so a Swipe screen shown after that pushes the stored value again.
            if (!inspector.userKey) {
                // Written only when it differs from the current value, and likewise in the other
                // branch.
                if (!Intrinsics.areEqual(inspector.decorations.getValue(), inspector.notification)) {
                    inspector.decorations.setValue(inspector.notification);
                }
                inspector.userKey = true;
            }
        } else {
            // Records this screen as the inspector's category before publishing its decorations.
            inspector.category = this;
            inspector.userKey = false;
            if (!Intrinsics.areEqual(inspector.decorations.getValue(), this.itemDecorations)) {
                inspector.decorations.setValue(this.itemDecorations);
            }
        }
    }

    public void cancelScope() {
        CoroutineScope coroutineScope = getActiveScope();
        // The message reads "Scope of Ls(st=KEY) cancelled", taken from toString below.
        CancellationException cancellationException = new CancellationException("Scope of " + this + " cancelled");
        // Setting the cause to null fixes it now, because initCause can be called only once on a
        // throwable.
        cancellationException.initCause(null);
        // getActiveScope is null before initialize, so initialize must have run first. After the
        // cancel, the dimensions listener and the feed registration are removed as well.
        CoroutineScopeKt.cancel(coroutineScope, cancellationException);
        this.dimensionsManager.removeListener(this);
        this.feedRepository.unregister(this);
    }

    @Override
    public final String toString() {
        // Produces Ls(st=KEY) from the key alone, leaving out every other field.
        return new StringBuilder("Ls(st=").append(this.key).append(')').toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ScreenController)) return false;
        ScreenController other = (ScreenController) o;
        // Keys are compared by reference with ==, not with equals.
        return this.key == other.key;
    }

    @Override
    public int hashCode() {
        // Objects.hash over one value yields 31 plus the key's hash, for example 36 for a key
        // hashing to 5, or 31 for a null key.
        return Objects.hash(this.key);
    }

    public void clearRefreshPending() {
        this.refreshPending = false;
    }
}

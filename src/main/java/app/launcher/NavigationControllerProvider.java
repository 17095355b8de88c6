/*
 * Supplies a dependency on demand: invoke looks up the PurchaseManager binding in the scope of the
 * given component, passing null for the two other arguments, and returns it untyped so the lazy
 * holder's caller casts it.
 */
package app.launcher;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import android.content.ComponentCallbacks;

public final class NavigationControllerProvider extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;

    public NavigationControllerProvider(ComponentCallbacks callbacks) {
        super(0);
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke() {
        return ScopeAccess.scopeOf(callbacks).resolve(null, Reflection.getOrCreateKotlinClass(PurchaseManager.class), null);
    }
}

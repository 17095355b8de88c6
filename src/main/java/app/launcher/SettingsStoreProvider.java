package app.launcher;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import android.content.ComponentCallbacks;

/**
 * Resolves the settings store (the Throttle) from the component's scope; callers cast the result, so the binding must
 * be of that type.
 */
public final class SettingsStoreProvider extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;

    public SettingsStoreProvider(ComponentCallbacks callbacks) {
        super(0);
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke() {
        return ScopeAccess.scopeOf(this.callbacks).resolve(null, Reflection.getOrCreateKotlinClass(Throttle.class), null);
    }
}

/*
 * Supplies a dependency on demand: invoke looks up the SharedPreferences binding in the scope of
 * the given component, passing null for the two other arguments, and returns it untyped for the
 * caller, which reads stored settings from it.
 */
package app.launcher;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import android.content.ComponentCallbacks;
import android.content.SharedPreferences;

public final class PreferencesProvider extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;

    public PreferencesProvider(ComponentCallbacks callbacks) {
        super(0);
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke() {
        return ScopeAccess.scopeOf(callbacks).resolve(null, Reflection.getOrCreateKotlinClass(SharedPreferences.class), null);
    }
}

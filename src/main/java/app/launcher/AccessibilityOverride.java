/*
 * Publishes Gson's ReflectionAccessor singleton, fetched once at class initialization, beside an
 * abstract hook for making reflective members accessible.
 */
package app.launcher;

import com.google.gson.internal.reflect.ReflectionAccessor;
import java.lang.reflect.AccessibleObject;

public abstract class AccessibilityOverride {
    public static final ReflectionAccessor INSTANCE;

    public abstract void makeAccessible(AccessibleObject accessibleObject);

    static {
        INSTANCE = ReflectionAccessor.getInstance();
    }
}

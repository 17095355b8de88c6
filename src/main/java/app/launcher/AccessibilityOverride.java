package app.launcher;

import java.lang.reflect.AccessibleObject;

public abstract class AccessibilityOverride {
    public static final AccessibilityOverride INSTANCE;

    public abstract void makeAccessible(AccessibleObject accessibleObject);

    static {
        // Chosen once when the class loads: version 9 and above gets the modern variant.
        INSTANCE = RuntimeVersion.majorVersion >= 9 ? new ModernAccessibilityOverride() : new LegacyAccessibilityOverride();
    }
}

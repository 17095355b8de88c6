/*
 * Exposes one boolean configuration flag, backed by a content URI, through the BooleanFlag
 * interface.
 */
package app.launcher;

import android.net.Uri;

public final class MeasurementFlag implements BooleanFlag {
    public static final TypedPreference FLAG;

    @Override
    public final boolean isEnabled() {
        // Unboxing expects get to return a non-null Boolean; a null value would throw
        // NullPointerException.
        return ((Boolean) FLAG.get()).booleanValue();
    }

    static {
        // Runs once when the class loads, so FLAG exists before isEnabled can read it.
        Uri dataUri = ConfigUris.contentUri();
        FLAG = new FlagFactory(dataUri, false, true).createFlag(
                                                                    "measurement.collection" + ".service.update_with_analytics_fix",
                                                                    false
                                                                    );
    }
}

/*
 * Returns a configuration's primary locale, the first entry of its locale list, read through
 * ConfigurationCompat.
 */
package app.launcher;

import android.content.res.Configuration;

import androidx.core.os.ConfigurationCompat;

import java.util.Locale;

/** The primary locale of a configuration. */
public final class ConfigurationUtils {
    public static Locale localeOf(Configuration configuration) {
        return ConfigurationCompat.getLocales(configuration).get(0);
    }
}

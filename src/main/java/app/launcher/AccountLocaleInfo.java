/*
 * Captures the device's current UTC offset in minutes and a lowercase language-country tag, and
 * exposes them through getters that throw until initialization has completed. loadLocale is the
 * hook that the base class's initialize calls; returning false lets that call mark the component
 * initialized.
 */
package app.launcher;

import android.accounts.AccountManager;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class AccountLocaleInfo extends InitializableBase {
    public Boolean dst;
    public long offsetMinutes;
    public String localeTag;
    public long lastSyncTime;
    public AccountManager accountManager;

    public AccountLocaleInfo(ServiceHost context) {
        super(context);
    }

    @Override
    public final boolean loadLocale() {
        Calendar calendar = Calendar.getInstance();
        TimeUnit timeUnit = TimeUnit.MINUTES;
        // Adds the zone offset and the daylight-saving offset, so the result is the offset in
        // effect now. For example, 3,600,000 ms plus 3,600,000 ms converts to 120 minutes.
        long rawMillis = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        offsetMinutes = timeUnit.convert(rawMillis, TimeUnit.MILLISECONDS);
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        Locale enLocale = Locale.ENGLISH;
        // Lowercasing with the English locale keeps the case mapping fixed whatever the default
        // locale is.
        String lowerLang = language.toLowerCase(enLocale);
        String country = locale.getCountry();
        String lowerCountry = country.toLowerCase(enLocale);
        localeTag = lowerLang + "-" + lowerCountry;
        return false;
    }

    public final long getOffsetMinutes() {
        ensureInitialized();
        return offsetMinutes;
    }

    public final long getLastSyncTime() {
        ensureInitialized();
        return lastSyncTime;
    }

    public final String getLocaleTag() {
        ensureInitialized();
        return localeTag;
    }
}

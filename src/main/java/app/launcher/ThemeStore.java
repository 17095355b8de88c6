/*
 * Decides when to offer the yearly usage-statistics prompt and builds it. shouldShowPrompt tests
 * three things in order: the month is January, the stored year differs from
 * SharedPrefsStore.getYearlyUsage(), and the usage-stats app op is allowed. Because of
 * short-circuiting, the system service is asked only when the first two hold. The callback handed
 * to PromptFactory stores the year, which turns the prompt off until getYearlyUsage returns
 * another value.
 */
package app.launcher;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;

import java.util.Calendar;

import dralalio.launcher.R;
import kotlin.Unit;

/**
 * Offers the yearly usage statistics on the home screen in January, once a year, while the app
 * may read usage stats.
 */
public final class ThemeStore implements PromptProvider<LauncherCtx> {
    private static final String KEY_SHOWN_YEAR = "dralalio.launcher.key.NEW_YEAR_STATISTICS_YEAR";

    public final Context context;
    private final SharedPreferences preferences;

    public ThemeStore(Context context, SharedPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    public boolean hasUsageAccess() {
        AppOpsManager appOps = context.getSystemService(AppOpsManager.class);
        // Only MODE_ALLOWED counts as access; a default or denied mode, or a missing
        // AppOpsManager, gives false.
        return appOps != null && appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    @Override
    public boolean shouldShowPrompt(LauncherCtx type) {
        return Calendar.getInstance().get(Calendar.MONTH) == Calendar.JANUARY
                && preferences.getInt(KEY_SHOWN_YEAR, 0) != SharedPrefsStore.getYearlyUsage()
                && hasUsageAccess();
    }

    @Override
    public Prompt createPrompt(LauncherCtx type, Prompt.Builder builder) {
        // The year is read once, so the shown text and the stored value match.
        int year = SharedPrefsStore.getYearlyUsage();
        return PromptFactory.create(builder.context, builder, 0,
                builder.context.getString(R.string.pref_yearly_usage_stats, year), R.string.button_okay, null,
                R.drawable.ic_rewind_24, 0, (prompt, view) -> {
                    preferences.edit().putInt(KEY_SHOWN_YEAR, year).apply();
                    return Unit.INSTANCE;
                }, 0);
    }
}

package dralalio.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import app.launcher.ActionContext;
import app.launcher.QuickAction;

import dralalio.launcher.purchase.ui.PurchaseProActivity;
import dralalio.launcher.settings.SettingsActivity;
import dralalio.launcher.ui.HomeActivity;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings open from their quick action; a forced locale stored there applies on the next start. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Locale systemLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(systemLocale);
    }

    private SettingsActivity openFromQuickAction(HomeActivity home) {
        Application app = RuntimeEnvironment.getApplication();
        ActionContext.EntryType entryType = GlobalContext.INSTANCE.get().get(
                kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ActionContext.EntryType.class), null, null);
        new QuickAction(21, entryType).performAction(home, null, null, null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    @Test
    public void forcedLocaleAppliesOnTheNextStart() {
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SettingsActivity first = openFromQuickAction(home);
        assertEquals("en", first.getResources().getConfiguration().getLocales().get(0).getLanguage());

        app.getSharedPreferences("dralalio.launcher_preferences", Context.MODE_PRIVATE).edit()
                .putString("dralalio.launcher.key.FORCED_LOCALE", "de-DE").commit();
        SettingsActivity next = openFromQuickAction(home);
        assertEquals(Locale.GERMANY, next.getResources().getConfiguration().getLocales().get(0));
        assertEquals(Locale.GERMANY, Locale.getDefault());

        // The pro item of the settings opens the plan sheet.
        next.findViewById(R.id.settings_pro).performClick();
        assertEquals(PurchaseProActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}

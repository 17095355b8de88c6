/*
 * Runs as a one-argument callback: it updates the given view's visibility, switches the advanced
 * usage analytics preference off when the captured flag is true, opens the dismissal fragment,
 * then sets onboarding flag 2048.
 */
package app.launcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
public final class AnalyticsOptInDismissAction extends Lambda implements Function1 {

    public final boolean analyticsEnabled;
    public final AnalyticsHost host;

    public AnalyticsOptInDismissAction(final AnalyticsHost analyticsHost, final boolean analyticsEnabled) {
        // Arity 1 matches the single view argument that invoke takes.
        super(1);
        this.analyticsEnabled = analyticsEnabled;
        this.host = analyticsHost;
    }

    /**
     * @param view the view this callback receives
     */
    @Override
    public final Object invoke(final Object view) {
        new ViewVisibilityAction(host).invoke(view, analyticsEnabled);
        // A false flag leaves the stored preference untouched.
        if (analyticsEnabled) {
            PreferenceWriter.putBoolean(host.preferences, "dralalio.launcher.key.ADVANCED_USAGE_ANALYTICS_ENABLED", false);
        }
        PreferenceHost.Navigator.openFragment(host.preferenceHost, "wellbeing_analytics_opt_in_dismissed");
        // Marks the opt-in prompt (flag 2048) done after navigation.
        host.onboarding.setFlag(true, 2048L);
        return Unit.INSTANCE;
    }
}

package app.launcher;

import dralalio.launcher.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The content of the wellbeing-analytics opt-in sheet. Its button stores {@link #enable} as the
 * opt-in, logs the answer and marks the opt-in prompt (flag 2048) done; its cancel button is the
 * dismiss ({@link AnalyticsOptInDismissAction}), which also marks it done.
 */
public final class OptInLambda extends Lambda<Unit> implements Function1<DialogBuilderScope, Unit> {
    public final AnalyticsHost host;
    public final boolean enable;

    public OptInLambda(AnalyticsHost host, boolean enable) {
        super(1);
        this.host = host;
        this.enable = enable;
    }

    @Override
    public Unit invoke(DialogBuilderScope dialog) {
        dialog.setTitleRes(R.string.wellbeing_research_opt_in);
        // The button says Enable or Disable, to match the choice being confirmed.
        dialog.setPositiveButtonRes(enable ? R.string.button_enable : R.string.button_disable, 0, false, false,
            (sheet, view, continuation) -> {
                new ViewVisibilityAction(host).invoke(view, enable);
                // The stored value is enable itself, so a disable sheet writes false.
                PreferenceWriter.putBoolean(host.preferences, "dralalio.launcher.key.ADVANCED_USAGE_ANALYTICS_ENABLED", enable);
                // Logs the answer under one of two event names, chosen by enable.
                PreferenceHost.Navigator.openFragment(host.preferenceHost,
                    enable ? "wellbeing_analytics_opt_in" : "wellbeing_analytics_opt_out");
                // Flag 2048 is set whichever answer is given, so either answer marks the prompt
                // done.
                host.onboarding.setFlag(true, 2048L);
                return Unit.INSTANCE;
            });
        // Cancel goes through the dismiss action, which also marks the prompt done.
        dialog.setCancelButton((sheet, view, continuation) -> new AnalyticsOptInDismissAction(host, enable).invoke(view));
        return Unit.INSTANCE;
    }
}

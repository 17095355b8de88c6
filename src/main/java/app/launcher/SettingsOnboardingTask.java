package app.launcher;

import app.OnboardingManager;
import dralalio.launcher.R;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/** Builds the sheet the settings prompt offers: settings open with a long press on the home screen. */
public final class SettingsOnboardingTask extends Lambda<DialogParams<? extends DialogModel>>
        implements Function2<PipelineStage, ActivityHost, DialogParams<? extends DialogModel>> {
    public final OnboardingManager manager;

    public SettingsOnboardingTask(OnboardingManager manager) {
        // Arity 2, matching the two-argument invoke.
        super(2);
        this.manager = manager;
    }

    @Override
    public DialogParams<? extends DialogModel> invoke(PipelineStage stage, ActivityHost host) {
        // The manager is not used. The sheet shows pref_title, settings_onboarding_message and a
        // button_great button.
        return LeftAlphabetOnboardingTask.sheet(stage, host, R.string.pref_title, R.string.settings_onboarding_message, R.string.button_great);
    }
}

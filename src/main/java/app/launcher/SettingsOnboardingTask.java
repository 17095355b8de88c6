package app.launcher;

import android.app.Activity;

import app.OnboardingManager;
import dralalio.launcher.R;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/** Builds the sheet the settings prompt offers: settings open with a long press on the home screen. */
public final class SettingsOnboardingTask extends Lambda<DialogParams<? extends DialogModel>>
        implements BinaryFunction<PipelineStage, ActivityHost, DialogParams<? extends DialogModel>> {
    public final OnboardingManager manager;

    public SettingsOnboardingTask(OnboardingManager manager) {
        super(2);
        this.manager = manager;
    }

    @Override
    public DialogParams<? extends DialogModel> invoke(PipelineStage stage, ActivityHost host) {
        Activity activity = host.getActivity();
        DialogContentBuilder model = new DialogContentBuilder(activity, new DialogParams.Builder(), false, scope -> {
            scope.setTitleRes(R.string.pref_title);
            return Unit.INSTANCE;
        });
        return new SimpleSheetDialog(host, model, new DialogParams.Builder(), new DialogContentBuilder.BuilderResult(
            activity.getText(R.string.pref_title), activity.getText(R.string.settings_onboarding_message), null, null, null,
            activity.getText(R.string.button_great), null, false, false, null,
            null, true, false, false, 0, null, false, false));
    }
}

package app.launcher;

import android.app.Activity;

import app.OnboardingManager;
import dralalio.launcher.R;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/** Builds the sheet the left-alphabet prompt offers: it tells that the alphabet can be on the left side. */
public final class LeftAlphabetOnboardingTask extends Lambda<DialogParams<? extends DialogModel>>
        implements BinaryFunction<PipelineStage, ActivityHost, DialogParams<? extends DialogModel>> {
    public final OnboardingManager manager;

    public LeftAlphabetOnboardingTask(OnboardingManager manager) {
        super(2);
        this.manager = manager;
    }

    @Override
    public DialogParams<? extends DialogModel> invoke(PipelineStage stage, ActivityHost host) {
        Activity activity = host.getActivity();
        DialogContentBuilder model = new DialogContentBuilder(activity, new DialogParams.Builder(), false, scope -> {
            scope.setTitleRes(R.string.left_alphabet_onboarding_message);
            return Unit.INSTANCE;
        });
        return new SimpleSheetDialog(host, model, new DialogParams.Builder(), new DialogContentBuilder.BuilderResult(
            activity.getText(R.string.left_alphabet_onboarding_message), null, null, null, null,
            activity.getText(R.string.button_okay), null, false, false, null,
            null, true, false, false, 0, null, false, false));
    }
}

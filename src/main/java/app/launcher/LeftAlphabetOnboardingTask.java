package app.launcher;

import android.app.Activity;

import app.OnboardingManager;
import dralalio.launcher.R;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/** Builds the sheet the left-alphabet prompt offers: it tells that the alphabet can be on the left side. */
public final class LeftAlphabetOnboardingTask extends Lambda<DialogParams<? extends DialogModel>>
        implements Function2<PipelineStage, ActivityHost, DialogParams<? extends DialogModel>> {
    public final OnboardingManager manager;

    public LeftAlphabetOnboardingTask(OnboardingManager manager) {
        // Arity 2: the stage and the host.
        super(2);
        this.manager = manager;
    }

    @Override
    public DialogParams<? extends DialogModel> invoke(PipelineStage stage, ActivityHost host) {
        // Message 0 gives a sheet with a title and one button only.
        return sheet(stage, host, R.string.left_alphabet_onboarding_message, 0, R.string.button_okay);
    }

    /**
     * The plain sheet both onboarding tasks show: a title, an optional message and one button. It is the stage's own
     * sheet, so its closing takes the stage off the dialog back stack and the next prompt can come.
     */
    static DialogParams<? extends DialogModel> sheet(PipelineStage stage, ActivityHost host, int titleRes, int messageRes, int buttonRes) {
        // The texts are read from the host's activity, so they follow its configuration.
        Activity activity = host.getActivity();
        // messageRes 0 gives a null message instead of a lookup of resource 0, which would throw.
        return new SimpleSheetDialog(host, stage, new DialogParams.Builder(), new DialogContentBuilder.BuilderResult(
            activity.getText(titleRes), messageRes == 0 ? null : activity.getText(messageRes), null, null, null,
            activity.getText(buttonRes), null, false, false, null,
            null, true, false, false, 0, null, false, false));
    }
}

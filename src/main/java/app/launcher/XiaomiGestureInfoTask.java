/*
 * Fills a dialog builder with the gesture-navigation title, message and an okay button, and can be
 * passed wherever a (DialogBuilderScope) -> Unit is taken.
 */
package app.launcher;

import app.OnboardingManager;
import dralalio.launcher.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The content of the info sheet the gesture-navigation prompt opens; its button marks the prompt
 * (flag 4096) done.
 */
public final class XiaomiGestureInfoTask extends Lambda<Unit> implements Function1<DialogBuilderScope, Unit> {
    public final OnboardingManager manager;

    public XiaomiGestureInfoTask(OnboardingManager manager) {
        // Arity 1 matches Function1 and the single DialogBuilderScope argument.
        super(1);
        this.manager = manager;
    }

    @Override
    public Unit invoke(DialogBuilderScope dialog) {
        dialog.setTitleRes(R.string.dialog_gesture_navigation_title);
        dialog.setMessageRes(R.string.dialog_xiaomi_gesture_navigation_summary, false, false);
        dialog.setPositiveButtonRes(R.string.button_okay, 0, false, false, (sheet, view, continuation) -> {
            // The flag is set only when the button is pressed, not when the sheet opens.
            manager.setFlag(true, 4096L);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}

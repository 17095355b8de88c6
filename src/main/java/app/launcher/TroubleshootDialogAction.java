/*
 * Fills a MultiSelectFlow builder with the "launcher not staying as default" troubleshooting
 * content: a title, a description and two tiles. One tile opens the troubleshoot info through the
 * builder, and the other switches the launcher through the host presenter. The action runs as a
 * one-argument function and returns Unit.
 */
package app.launcher;

import dralalio.launcher.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TroubleshootDialogAction extends Lambda implements Function1 {
    public final LauncherPromptPresenter host;

    public TroubleshootDialogAction(LauncherPromptPresenter host) {
        // Arity 1 matches Function1; invoke casts its single argument to a builder, so any other
        // type throws ClassCastException.
        super(1);
        this.host = host;
    }

    @Override
    public final Object invoke(Object value) {
        MultiSelectFlow.Builder builder = (MultiSelectFlow.Builder) value;
        builder.setTitleRes(R.string.troubleshoot_launcher_not_staying_as_default_title);
        MultiSelectFlow.Builder.addMessage(builder, R.string.troubleshoot_launcher_not_staying_as_default_description);
        MultiSelectFlow.Builder.addNoSelectionTile(builder, 0, R.string.dialog_notifications_broken_info_button, null, 0, null, null, new OpenTroubleshootInfoAction(builder), 156);
        MultiSelectFlow.Builder.addNoSelectionTile(builder, 1, R.string.pref_switch_launcher, null, 0, null, null, new SwitchLauncherAction(this.host), 156);
        return kotlin.Unit.INSTANCE;
    }
}

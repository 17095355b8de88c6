package app.launcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
public final class AccountErrorAction extends Lambda implements Function1 {
    public static final AccountErrorAction INSTANCE = new AccountErrorAction();

    public AccountErrorAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object builder) {
        DialogBuilder dialogBuilder = (DialogBuilder) builder;
        dialogBuilder.setTitle(dralalio.launcher.R.string.account_error_title);

        DialogBuilder.Companion.showMessage(dialogBuilder, dralalio.launcher.R.string.account_error_message, false, 6);

        DialogBuilder.Companion.addButton(dialogBuilder, dralalio.launcher.R.string.button_okay, false, false, null, 30);

        return Unit.INSTANCE;
    }
}

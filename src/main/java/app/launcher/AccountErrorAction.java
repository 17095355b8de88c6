/*
 * Fills a dialog builder with an account-error title, a message and a single okay button, exposed
 * as a one-argument function through the shared INSTANCE.
 */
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
        // The argument must be a DialogBuilderScope, or the cast throws ClassCastException.
        DialogBuilderScope dialogBuilder = (DialogBuilderScope) builder;
        dialogBuilder.setTitleRes(dralalio.launcher.R.string.account_error_title);

        dialogBuilder.setMessageRes(dralalio.launcher.R.string.account_error_message, false, false);

        dialogBuilder.setPositiveButtonRes(dralalio.launcher.R.string.button_okay, 0, false, false, null);

        return Unit.INSTANCE;
    }
}

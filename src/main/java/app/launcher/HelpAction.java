/*
 * A one-argument click callback that ignores its argument and starts the settings activity from
 * the context of the PurchaseFooter it holds, returning Unit.
 */
package app.launcher;

import android.content.Intent;
import android.view.View;

import dralalio.launcher.settings.SettingsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** "Help": opens the settings, whose help item answers purchase questions. */
public final class HelpAction extends Lambda implements Function1 {
    public final PurchaseFooter sheet;

    public HelpAction(PurchaseFooter sheet) {
        // The arity given to Lambda is 1, matching Function1.
        super(1);
        this.sheet = sheet;
    }

    @Override
    public Object invoke(Object view) {
        sheet.context.startActivity(new Intent(sheet.context, SettingsActivity.class));
        return Unit.INSTANCE;
    }
}

/*
 * Two-argument callback that clears the target of the owner's current dialog state and returns
 * Unit.
 */
package app.launcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
public final class ClearOwnerAction extends Lambda implements Function2 {
    public final ViewItem owner;

    public ClearOwnerAction(ViewItem owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object selection, Object selectedIndex) {
        // The first argument is unused, but the cast still throws if it is not a MultiSelectFlow.
        MultiSelectFlow activeSelection = (MultiSelectFlow) selection;

        DialogModel dialog = this.owner.getStore().getState();
        // A null state means there is nothing to clear.
        if (dialog != null) {
            dialog.target = null;
        }
        return Unit.INSTANCE;
    }
}

package app.launcher;

import kotlin.jvm.internal.Lambda;
public final class ClearOwnerAction extends Lambda implements BinaryFunction {
    public final FolderContentsLoader owner;

    public ClearOwnerAction(FolderContentsLoader owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object selection, Object selectedIndex) {
        Selection activeSelection = (Selection) selection;
        ((Number) selectedIndex).intValue();

        // Detaches the owner from the current dialog. Nothing happens when no dialog is held.
        DialogModel dialog = this.owner.dialogHolder.getDialog();
        if (dialog != null) {
            dialog.owner = null;
        }
        return Unit.INSTANCE;
    }
}

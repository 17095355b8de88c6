package app.launcher;

import android.view.View;

/**
 * Click listener of a sheet's parts; kind 1 is the area around the sheet, whose tap closes it.
 */
public final class SheetClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseDialog<?> dialog;

    public SheetClickListener(int kind, BaseDialog<?> dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Any kind other than 1 ignores the click.
        if (kind == 1) {
            dialog.dismiss();
        }
    }
}

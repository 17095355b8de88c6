package app.launcher;

/** What shows a promo sheet (ActionDialogFunction); the sheet calls none of its members. */
public interface DialogHost {
}

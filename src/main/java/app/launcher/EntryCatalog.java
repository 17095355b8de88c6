package app.launcher;

/** An entry of the launcher's catalog of apps, shortcuts and groups, as the state listeners receive it. */
public interface EntryCatalog {
    /** The entry's name as lists show it. */
    CharSequence getTitle();
}

package app.launcher;

/** An App row that is already stored: written by id as an update. */
public class ActivityRowUpdate extends ActivityData {
}

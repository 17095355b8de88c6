package app.launcher;

/** The dialog manager's base type; its callers use only {@link ConfigStore2}'s members. */
public interface ConfigStoreBase {
}

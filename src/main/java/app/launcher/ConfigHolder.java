/*
 * Holds one ActionContext.EntryType in a final public field, set by the constructor.
 */
package app.launcher;

public final class ConfigHolder {

    public final ActionContext.EntryType config;

    public ConfigHolder(ActionContext.EntryType entryType) {
        this.config = entryType;
    }
}

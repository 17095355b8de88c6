// Stands in for play-services-measurement's PhenotypeFlag (obfuscated, not served): a named flag with a default,
// whose stored form convert() turns into the flag's type.
package app.launcher;

public abstract class TypedPreference {
    public final FlagFactory factory;
    public final String name;
    public final Object defaultValue;

    public TypedPreference(FlagFactory factory, String name, Object defaultValue) {
        this.factory = factory;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public abstract Object convert(Object obj);

    /** The phenotype service whose stored value convert() would read is not on this device: the default holds. */
    public Object get() {
        return defaultValue;
    }
}

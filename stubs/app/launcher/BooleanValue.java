// Stands in for play-services-measurement's script runtime boolean value (obfuscated, not served).
package app.launcher;

public final class BooleanValue {
    public final Boolean value;

    public BooleanValue(Boolean value) {
        this.value = value;
    }
}

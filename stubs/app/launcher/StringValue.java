// Stands in for play-services-measurement's script runtime string value (obfuscated, not served).
package app.launcher;

public final class StringValue {
    public final String value;

    public StringValue(String value) {
        this.value = value;
    }
}

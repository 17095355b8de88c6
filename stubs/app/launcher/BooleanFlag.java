// Stands in for play-services-measurement's boolean flag supplier interface (obfuscated, not served).
package app.launcher;

public interface BooleanFlag {
    boolean isEnabled();
}

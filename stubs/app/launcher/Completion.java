// Stands in for play-services-measurement's script runtime completion (obfuscated, not served): how a statement
// ended (continue, break, return).
package app.launcher;

public final class Completion {
    public final String type;

    public Completion(String type) {
        this.type = type;
    }
}

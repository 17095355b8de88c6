// Stands in for play-services-measurement's flag set (obfuscated, not served) that a flag accessor's memoized
// supplier (LazySingleton) hands out; it is only created there.
package app.launcher;

public final class ValueModule {
}

// Stands in for play-services-measurement's script runtime Undefined value (obfuscated, not served): the single
// shared instance ScriptValue holds.
package app.launcher;

public final class UndefinedValue {
}

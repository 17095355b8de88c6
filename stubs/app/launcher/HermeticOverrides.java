// Stands in for play-services-measurement's phenotype HermeticFileOverrides (obfuscated, not served): the flag
// overrides read from a file; FlagsContext only holds it and compares it.
package app.launcher;

public final class HermeticOverrides {
}

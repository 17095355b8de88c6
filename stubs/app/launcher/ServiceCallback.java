// Stands in for play-services-measurement's service callback (obfuscated, not served) that ClientCallable's
// constructor receives; no member of it is called.
package app.launcher;

public interface ServiceCallback {
}

/*
 * Makes SupportConfigBase instantiable as a final subclass adding no members.
 */
package app.launcher;

public final class SupportConfigStub extends SupportConfigBase {
}

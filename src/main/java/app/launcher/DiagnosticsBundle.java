/*
 * Holds two components and two suppliers exactly as given, in public final fields; the suppliers
 * are stored without being called.
 */
package app.launcher;

/** What NotificationDiagnostics' factory form builds from its four suppliers. */
public final class DiagnosticsBundle {
    public final PrimaryComponent primary;
    public final Supplier secondSupplier;
    public final SecondaryComponent secondary;
    public final Supplier fourthSupplier;

    public DiagnosticsBundle(PrimaryComponent primary, Supplier secondSupplier, SecondaryComponent secondary, Supplier fourthSupplier) {
        this.primary = primary;
        this.secondSupplier = secondSupplier;
        this.secondary = secondary;
        this.fourthSupplier = fourthSupplier;
    }
}

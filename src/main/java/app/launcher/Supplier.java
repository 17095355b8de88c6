package app.launcher;

/** Gives the value it stands for when asked (the provider form NotificationDiagnostics' factory constructor uses). */
public interface Supplier {
    /**
     * SupplierUtil.wrap calls this at most once for each wrapper.
     */
    Object combine();
}

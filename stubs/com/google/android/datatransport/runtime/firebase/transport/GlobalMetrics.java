// Stands in for transport-runtime's GlobalMetrics (added after the served 3.0.0): the client's global metrics,
// holding the event store's storage metrics that StorageMetricsWriter encodes.
package com.google.android.datatransport.runtime.firebase.transport;

public final class GlobalMetrics {
    private final Object storageMetrics;

    public GlobalMetrics(Object storageMetrics) {
        this.storageMetrics = storageMetrics;
    }

    public Object getStorageMetricsInternal() {
        return storageMetrics;
    }
}

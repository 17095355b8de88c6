// Stands in for transport-runtime's ClientMetrics (added after the served 3.0.0): the root message of the client
// metrics that EncoderRegistry encodes with the encoder registered for it.
package com.google.android.datatransport.runtime.firebase.transport;

public final class ClientMetrics {
}

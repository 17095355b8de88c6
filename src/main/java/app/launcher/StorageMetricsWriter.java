/*
 * Firebase encoder that writes a GlobalMetrics by adding its storage metrics under a single
 * descriptor, storageMetrics, tagged as protobuf field 1. INSTANCE is a shared encoder with no
 * per-call state.
 */
package app.launcher;

import com.google.android.datatransport.runtime.firebase.transport.GlobalMetrics;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

/**
 * Encodes a GlobalMetrics as a single field.
 */
public final class StorageMetricsWriter implements ObjectEncoder {
    public static final FieldDescriptor storageMetrics;
    public static final StorageMetricsWriter INSTANCE = new StorageMetricsWriter();

    static {
        // The descriptor and its tag are built once at class load, so every encode call reuses the
        // same field number.
        Protobuf tag = AtProtobuf.builder().tag(1).build();
        HashMap map = new HashMap<>();
        map.put(Protobuf.class, tag);
        storageMetrics = FieldDescriptor.builder("storageMetrics").withProperty(tag).build();
    }

    /**
     * The object must be a GlobalMetrics and the context an ObjectEncoderContext; anything else
     * fails with ClassCastException.
     */
    @Override
    public final void encode(Object obj, Object context) throws IOException {
        ((ObjectEncoderContext) context).add(storageMetrics, ((GlobalMetrics) obj).getStorageMetricsInternal());
    }
}

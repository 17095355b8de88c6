package app.launcher;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

/**
 * Encodes a MetricsHolder as a single field.
 */
public final class StorageMetricsWriter implements ObjectWriter {
    public static final ObjectDescriptor storageMetrics;
    public static final StorageMetricsWriter INSTANCE = new StorageMetricsWriter();

    static {
        // The field is tagged 1; changing the tag changes the encoded wire form.
        FieldTagImpl tag = new FieldTagImpl(1);
        HashMap map = new HashMap<>();
        map.put(FieldTag.class, tag);
        // The property map is copied and wrapped so the descriptor's properties cannot change
        // afterward.
        storageMetrics = new ObjectDescriptor("storageMetrics", Collections.unmodifiableMap(new HashMap<>(map)));
    }

    @Override
    public final void write(Object obj, Object context) throws IOException {
        ((ObjectEncoderContext) context).add(storageMetrics, ((MetricsHolder) obj).value);
    }
}

package app.launcher;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.IntArrayBuilder;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PrimitiveArraySerializer;

public final class IntArraySerializer extends PrimitiveArraySerializer<Integer, int[], IntArrayBuilder> {
    public static final IntArraySerializer INSTANCE = new IntArraySerializer();

    public IntArraySerializer() {
        super(IntSerializer.INSTANCE);
    }

    @Override
    public final void readElement(CompositeDecoder decoder, int index, IntArrayBuilder builder, boolean checkIndex) {
        var decoderState = (IntArrayBuilder) builder;
        int element = decoder.decodeIntElement(getDescriptor(), index);
        // grow the backing array before appending
        // Writes at the current position, then advances it, so elements are appended in decode
        // order.
        decoderState.append$kotlinx_serialization_core(element);
    }

    @Override
    public final void writeContent(CompositeEncoder encoder, int[] content, int size) {
        int[] values = (int[]) content;
        // Only the first size elements are written, so size must not exceed the array length.
        for (var i = 0; i < size; i++) {
            encoder.encodeIntElement(getDescriptor(), i, values[i]);
        }
    }

    @Override
    public final int collectionSize(int[] content) {
        return ((int[]) content).length;
    }

    @Override
    public final IntArrayBuilder toBuilder(int[] content) {
        var values = (int[]) content;
        return new IntArrayBuilder(values);
    }

    @Override
    public final int[] empty() {
        // Decoding an empty input yields a zero-length array, not null.
        return new int[0];
    }
}

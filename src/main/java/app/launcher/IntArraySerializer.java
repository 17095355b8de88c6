/*
 * Encodes int arrays element by element through kotlinx.serialization's primitive-array base,
 * using the shared int serializer for each element. Encoding walks indexes 0 to size-1, while
 * decoding feeds each int into an IntArrayBuilder that yields the final array.
 */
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
        int element = decoder.decodeIntElement(getDescriptor(), index);
        // grow the backing array before appending
        // Writes at the current position, then advances it, so elements are appended in decode
        // order.
        builder.append$kotlinx_serialization_core(element);
    }

    @Override
    public final void writeContent(CompositeEncoder encoder, int[] content, int size) {
        // size must not exceed content.length or the loop throws ArrayIndexOutOfBoundsException; a
        // smaller size writes only a prefix.
        for (var i = 0; i < size; i++) {
            encoder.encodeIntElement(getDescriptor(), i, content[i]);
        }
    }

    @Override
    public final int collectionSize(int[] content) {
        return content.length;
    }

    @Override
    public final IntArrayBuilder toBuilder(int[] content) {
        // Starts a builder that already holds the existing elements, so further decoded ints
        // extend that array.
        return new IntArrayBuilder(content);
    }

    @Override
    public final int[] empty() {
        return new int[0];
    }
}

package app.launcher;

public final class IntArraySerializer extends PrimitiveArraySerializer {
    public static final IntArraySerializer INSTANCE = new IntArraySerializer();

    public IntArraySerializer() {
        super(IntArrayDescriptor.INSTANCE);
    }

    @Override
    public final void readElement(ElementValueDecoder decoder, int index, Object builder, boolean checkIndex) {
        var decoderState = (IntArrayBuilder) builder;
        int element = decoder.decodeIntElement(this.descriptor, index);
        // grow the backing array before appending
        ArrayBuilderSupport.ensureCapacity(decoderState);
        var array = decoderState.array;
        // Writes at the current position, then advances it, so elements are appended in decode
        // order.
        var i = decoderState.position;
        decoderState.position = i + 1;
        array[i] = element;
    }

    @Override
    public final void writeContent(ElementValueEncoder encoder, Object content, int size) {
        int[] values = (int[]) content;
        // Only the first size elements are written, so size must not exceed the array length.
        for (var i = 0; i < size; i++) {
            encoder.encodeIndexedInt(i, values[i], this.descriptor);
        }
    }

    @Override
    public final int sizeOf(Object content) {
        return ((int[]) content).length;
    }

    @Override
    public final Object toBuilder(Object content) {
        var values = (int[]) content;
        return new IntArrayBuilder(values);
    }

    @Override
    public final Object emptyCollection() {
        // Decoding an empty input yields a zero-length array, not null.
        return new int[0];
    }
}

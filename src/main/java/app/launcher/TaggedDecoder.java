/*
 * Base kotlinx.serialization decoder that maps each structure element to a tag and hands primitive
 * reads to subclass readX(tag) hooks. Element-level primitive calls resolve the tag from the
 * descriptor and index with tagAt and read it directly. Nested serializable elements instead push
 * that tag onto tagStack, so that the nested serializer's plain decodeX call pops and reads it.
 * Because popTag sets hasPendingValue, the element methods can tell whether the tag was used and
 * pop it themselves if not, which keeps the stack balanced between elements.
 */
package app.launcher;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;

public abstract class TaggedDecoder<Tag> implements Decoder, CompositeDecoder {
    /**
     * The top of the stack is the tag that the next plain decodeX call will consume.
     */
    public final ArrayList<Tag> tagStack = new ArrayList<>();
    // True once the tag pushed for the current element has been consumed by a decode call.
    public boolean hasPendingValue;

    public abstract byte readByte(Tag tag);

    public abstract short readShort(Tag tag);

    public abstract int readInt(Tag tag);

    public abstract long readLong(Tag tag);

    public abstract float readFloat(Tag tag);

    public abstract double readDouble(Tag tag);

    public abstract boolean readBoolean(Tag tag);

    public abstract char readChar(Tag tag);

    public abstract String readString(Tag tag);

    /**
     * Returns a String, which callers cast to Tag without a runtime check.
     */
    public abstract String tagAt(SerialDescriptor descriptor, int index);

    public abstract int readElementIndex(Tag tag, SerialDescriptor descriptor);

    public abstract Decoder decoderForTag(Tag tag, SerialDescriptor descriptor);

    @Override
    public abstract boolean decodeNotNullMark();

    @Override
    public abstract <T> T decodeSerializableValue(DeserializationStrategy<? extends T> deserializer);

    /**
     * Each plain decodeX pops the top tag, so an element call must have pushed one first. On an
     * empty stack getLastIndex gives -1 and remove throws.
     */
    @Override
    public final char decodeChar() {
        return readChar(popTag());
    }

    @Override
    public final double decodeDouble() {
        return readDouble(popTag());
    }

    @Override
    public final int decodeEnum(SerialDescriptor descriptor) {
        // The enum ordinal comes from readElementIndex, given the popped tag and the enum's
        // descriptor.
        return readElementIndex(popTag(), descriptor);
    }

    @Override
    public final float decodeFloat() {
        return readFloat(popTag());
    }

    @Override
    public final int decodeInt() {
        return readInt(popTag());
    }

    @Override
    public final Decoder decodeInline(SerialDescriptor descriptor) {
        return decoderForTag(popTag(), descriptor);
    }

    @Override
    public final long decodeLong() {
        return readLong(popTag());
    }

    public final void decodeNothing() {
    }

    @Override
    public final short decodeShort() {
        return readShort(popTag());
    }

    @Override
    public final String decodeString() {
        return readString(popTag());
    }

    @Override
    public final boolean decodeBoolean() {
        return readBoolean(popTag());
    }

    @Override
    public final byte decodeByte() {
        return readByte(popTag());
    }

    @Override
    public final Object decodeNullableSerializableElement(SerialDescriptor descriptor, int index, DeserializationStrategy deserializer, Object previousValue) {
        // The tag is pushed rather than read here because the deserializer decides which decodeX
        // call consumes it.
        String tag = tagAt(descriptor, index);
        tagStack.add((Tag) tag);
        // When decodeNotNullMark returns false, the deserializer is skipped and the pushed tag is
        // left unconsumed; the check below removes it.
        Object value = decodeNotNullMark() ? decodeSerializableValue(deserializer) : null;
        // If nothing popped the tag (for example, a null value or a serializer that reads no
        // primitive), it is removed here so the next element starts on a clean stack.
        if (!hasPendingValue) {
            popTag();
        }
        // Reset so the next element's check does not see this element's pop.
        hasPendingValue = false;
        return value;
    }

    public final void finish() {
    }

    @Override
    public final String decodeStringElement(SerialDescriptor descriptor, int index) {
        // Primitive element reads pass the tag straight to the hook and never touch tagStack.
        return readString((Tag) tagAt(descriptor, index));
    }

    @Override
    public final boolean decodeBooleanElement(SerialDescriptor descriptor, int index) {
        return readBoolean((Tag) tagAt(descriptor, index));
    }

    @Override
    public final double decodeDoubleElement(SerialDescriptor descriptor, int index) {
        return readDouble((Tag) tagAt(descriptor, index));
    }

    @Override
    public final long decodeLongElement(SerialDescriptor descriptor, int index) {
        return readLong((Tag) tagAt(descriptor, index));
    }

    @Override
    public final Object decodeSerializableElement(SerialDescriptor descriptor, int index, DeserializationStrategy deserializer, Object previousValue) {
        String tag = tagAt(descriptor, index);
        tagStack.add((Tag) tag);
        Object value = decodeSerializableValue(deserializer);
        if (!hasPendingValue) {
            popTag();
        }
        hasPendingValue = false;
        return value;
    }

    @Override
    public final byte decodeByteElement(SerialDescriptor descriptor, int index) {
        return readByte((Tag) tagAt(descriptor, index));
    }

    @Override
    public final char decodeCharElement(SerialDescriptor descriptor, int index) {
        return readChar((Tag) tagAt(descriptor, index));
    }

    @Override
    public final float decodeFloatElement(SerialDescriptor descriptor, int index) {
        return readFloat((Tag) tagAt(descriptor, index));
    }

    @Override
    public final int decodeIntElement(SerialDescriptor descriptor, int index) {
        return readInt((Tag) tagAt(descriptor, index));
    }

    @Override
    public final short decodeShortElement(SerialDescriptor descriptor, int index) {
        return readShort((Tag) tagAt(descriptor, index));
    }

    @Override
    public final Decoder decodeInlineElement(SerialDescriptor descriptor, int index) {
        // The returned decoder gets the element's own descriptor, whereas decodeInline passes on
        // the descriptor it was given.
        return decoderForTag((Tag) tagAt(descriptor, index), descriptor.getElementDescriptor(index));
    }

    public final Tag popTag() {
        // Takes from the end of the list; setting hasPendingValue tells the enclosing element call
        // that its tag was consumed.
        int lastIndex = CollectionsKt.getLastIndex(tagStack);
        Tag tag = tagStack.remove(lastIndex);
        this.hasPendingValue = true;
        return tag;
    }
}

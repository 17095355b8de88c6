/*
 * Wraps a protobuf CodedOutputStream and writes one field per call, tagged with the given field
 * number. Most methods pass straight through, while the sint methods ZigZag-encode first, float
 * and double write raw bit patterns as fixed-width values, groups are framed by start and end
 * tags, and length-delimited messages write tag, size, then body through the Serializer.
 */
package app.launcher;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class ProtoWriter {
    public final CodedOutputStream output;

    public ProtoWriter(CodedOutputStream output) {
        Charset charset = StandardCharsets.UTF_8;
        this.output = output;
    }

    public final void writeSInt32(int fieldNumber, int value) throws IOException {
        // ZigZag encoding maps small negatives to small varints: -1 gives -1 ^ -2 = 1, and 1 gives
        // 0 ^ 2 = 2; value + value equals a left shift by one, overflow included.
        this.output.writeUInt32(fieldNumber, (value >> 31) ^ (value + value));
    }

    public final void writeMessage(int fieldNumber, ByteString byteString) throws IOException {
        this.output.writeBytes(fieldNumber, byteString);
    }

    public final void writeGroup(int fieldNumber, Serializer schema, Object message) throws IOException {
        CodedOutputStream output = this.output;
        MessageLite messageLite = (MessageLite) message;
        // Wire type 3 opens the group and wire type 4 closes it with the same field number; the
        // body between them carries no length prefix.
        output.writeTag(fieldNumber, 3);
        schema.writeTo(messageLite, output);
        output.writeTag(fieldNumber, 4);
    }

    public final void writeFloat(int fieldNumber, float value) throws IOException {
        // Raw bits keep NaN payloads unchanged, written as four little-endian bytes.
        this.output.writeFixed32(fieldNumber, Float.floatToRawIntBits(value));
    }

    /**
     * A negative int32 is sign-extended by protobuf to a ten-byte varint; writeSInt32 avoids that
     * cost.
     */
    public final void writeInt32(int fieldNumber, int value) throws IOException {
        this.output.writeInt32(fieldNumber, value);
    }

    public final void writeBool(int fieldNumber, boolean value) throws IOException {
        this.output.writeBool(fieldNumber, value);
    }

    public final void writeFixed32(int fieldNumber, int value) throws IOException {
        this.output.writeFixed32(fieldNumber, value);
    }

    public final void writeFixed64(int fieldNumber, long value) throws IOException {
        this.output.writeFixed64(fieldNumber, value);
    }

    public final void writeUInt64(int fieldNumber, long value) throws IOException {
        this.output.writeUInt64(fieldNumber, value);
    }

    public final void writeUInt32(int fieldNumber, int value) throws IOException {
        this.output.writeUInt32(fieldNumber, value);
    }

    public final void writeMessageWithLength(int fieldNumber, Serializer schema, Object message) throws IOException {
        CodedOutputStream output = this.output;
        MessageLite messageLite = (MessageLite) message;
        // Wire type 2 marks a length-delimited field, so field 5 gives the tag byte (5 << 3) | 2 =
        // 42.
        output.writeRawVarint32((fieldNumber << 3) | 2);
        int cachedSize = messageLite.getSerializedSize();
        // The message computes its size once and caches it (-1 would mark a size not yet
        // computed), because the length must be written before the body.
        if (cachedSize == -1) {
            cachedSize = schema.sizeOf(messageLite);
        }
        // The length written here must equal the bytes writeTo produces next, or readers will
        // misparse the following fields.
        output.writeRawVarint32(cachedSize);
        schema.writeTo(messageLite, output);
    }

    /**
     * The value comes before the field number here, the reverse of every other method.
     */
    public final void writeDouble(double value, int fieldNumber) throws IOException {
        this.output.writeFixed64(fieldNumber, Double.doubleToRawLongBits(value));
    }

    public final void writeEnum(int fieldNumber, int value) throws IOException {
        this.output.writeEnum(fieldNumber, value);
    }

    public final void writeSFixed64(int fieldNumber, long value) throws IOException {
        // Signed and unsigned fixed64 share the same eight-byte layout, so the same call serves
        // both.
        this.output.writeFixed64(fieldNumber, value);
    }

    public final void writeInt64(int fieldNumber, long value) throws IOException {
        // int64 varints carry the two's-complement bits, so the unsigned writer produces the same
        // bytes; a negative value takes ten bytes.
        this.output.writeUInt64(fieldNumber, value);
    }

    public final void writeSFixed32(int fieldNumber, int value) throws IOException {
        // Signed fixed32 has the same four-byte layout as unsigned, so writeFixed32 serves both.
        this.output.writeFixed32(fieldNumber, value);
    }

    public final void writeSInt64(int fieldNumber, long value) throws IOException {
        // 64-bit ZigZag: -3 gives -1 ^ -6 = 5, so small magnitudes stay short.
        this.output.writeUInt64(fieldNumber, (value >> 63) ^ (value + value));
    }
}

package app.launcher;

import java.nio.charset.Charset;

public final class ProtoWriter {
    public final Output output;

    public ProtoWriter(SizedOutput sizedOutput) {
        Charset charset = Strings.UTF_8;
        this.output = sizedOutput;
        sizedOutput.writer = this;
    }

    public final void writeSInt32(int fieldNumber, int value) {
        // Zigzag encoding keeps small negatives short: 0 becomes 0, -1 becomes 1, 1 becomes 2, -2
        // becomes 3.
        this.output.writeVarint32(fieldNumber, (value >> 31) ^ (value + value));
    }

    public final void writeMessage(int fieldNumber, ByteString byteString) {
        this.output.writeMessage(fieldNumber, byteString);
    }

    public final void writeGroup(int fieldNumber, Schema schema, Object message) {
        Output output2 = this.output;
        MessageLite messageLite = (MessageLite) message;
        // Wire type 3 opens the group and wire type 4 closes it with the same field number.
        output2.writeTag(fieldNumber, 3);
        schema.writeTo(messageLite, output2.writer);
        output2.writeTag(fieldNumber, 4);
    }

    public final void writeFloat(int fieldNumber, float value) {
        // Raw bits keep the exact float bit pattern, including NaN payloads.
        this.output.writeFixed32Bits(fieldNumber, Float.floatToRawIntBits(value));
    }

    public final void writeInt32(int fieldNumber, int value) {
        this.output.writeVarint32(fieldNumber, value);
    }

    public final void writeBool(int fieldNumber, boolean value) {
        this.output.writeBool(fieldNumber, value);
    }

    public final void writeFixed32(int fieldNumber, int value) {
        this.output.writeFixed32(fieldNumber, value);
    }

    public final void writeFixed64(int fieldNumber, long value) {
        this.output.writeFixed64(fieldNumber, value);
    }

    public final void writeUInt64(int fieldNumber, long value) {
        this.output.writeVarint64(fieldNumber, value);
    }

    public final void writeUInt32(int fieldNumber, int value) {
        this.output.writeFixed32Bits(fieldNumber, value);
    }

    public final void writeMessageWithLength(int fieldNumber, Schema schema, Object message) {
        Output output2 = this.output;
        MessageLite messageLite = (MessageLite) message;
        SizedOutput sizedOutput = (SizedOutput) output2;
        // The tag packs the field number with wire type 2 (length-delimited), e.g. field 5 becomes
        // 42.
        sizedOutput.writeRawVarint32((fieldNumber << 3) | 2);
        CachedMessage cachedMessage = (CachedMessage) messageLite;
        int cachedSize = cachedMessage.getCachedSize();
        // -1 marks a size not yet computed; it is computed once and cached, because the length
        // must be written before the body.
        if (cachedSize == -1) {
            cachedSize = schema.computeSize(cachedMessage);
            cachedMessage.setCachedSize(cachedSize);
        }
        sizedOutput.writeRawVarint32(cachedSize);
        schema.writeTo(messageLite, sizedOutput.writer);
    }

    public final void writeDouble(double value, int fieldNumber) {
        this.output.writeFixed64(fieldNumber, Double.doubleToRawLongBits(value));
    }

    public final void writeEnum(int fieldNumber, int value) {
        this.output.writeFixed32Bits(fieldNumber, value);
    }

    public final void writeSFixed64(int fieldNumber, long value) {
        this.output.writeFixed64(fieldNumber, value);
    }

    public final void writeInt64(int fieldNumber, long value) {
        this.output.writeVarint64(fieldNumber, value);
    }

    public final void writeSFixed32(int fieldNumber, int value) {
        this.output.writeFixed32(fieldNumber, value);
    }

    public final void writeSInt64(int fieldNumber, long value) {
        // 64-bit zigzag, the same mapping as writeSInt32.
        this.output.writeVarint64(fieldNumber, (value >> 63) ^ (value + value));
    }
}

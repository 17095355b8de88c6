/*
 * Maps UUID values to and from their standard string form, described to kotlinx.serialization as a
 * primitive STRING named UUID.
 */
package app.launcher;

import java.util.UUID;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class UuidSerializer implements KSerializer {
    public static final UuidSerializer INSTANCE = new UuidSerializer();

    @Override
    public Object deserialize(Decoder decoder) {
        // UUID.fromString throws IllegalArgumentException on malformed text, so bad input fails
        // decoding.
        return UUID.fromString(decoder.decodeString());
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return SerialDescriptorsKt.PrimitiveSerialDescriptor("UUID", PrimitiveKind.STRING.INSTANCE);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // value must be a UUID, or the cast throws ClassCastException.
        encoder.encodeString(((UUID) value).toString());
    }
}

/*
 * Serializes Byte values with kotlinx.serialization by writing and reading a single byte through
 * the encoder and decoder. It describes itself as a primitive of kind BYTE.
 */
package app.launcher;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class KotlinByteSerializer implements KSerializer {

	public static final KotlinByteSerializer INSTANCE = new KotlinByteSerializer();

	/**
	 * Named "kotlin.Byte" with kind BYTE; getDescriptor returns this one shared instance.
	 */
	public static final PrimitiveSerialDescriptor descriptor = new PrimitiveSerialDescriptor("kotlin.Byte", PrimitiveKind.BYTE.INSTANCE);

	@Override
	public final void serialize(Encoder encoder, Object obj) {
		// Any Number is accepted and narrowed, so 300 is written as 44. A non-Number throws
		// ClassCastException.
		encoder.encodeByte(((Number) obj).byteValue());
	}

	@Override
	public final Object deserialize(Decoder decoder) {
		return decoder.decodeByte();
	}

	@Override
	public final SerialDescriptor getDescriptor() {
		return descriptor;
	}

}

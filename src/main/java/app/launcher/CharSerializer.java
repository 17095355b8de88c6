/*
 * Serializes a single character through kotlinx.serialization by handing each value straight to
 * the encoder's or decoder's char primitive.
 */
package app.launcher;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class CharSerializer implements KSerializer {

   public static final CharSerializer INSTANCE = new CharSerializer();
   /**
    * One descriptor instance, of kind CHAR, is returned by getDescriptor on every call.
    */
   public static final PrimitiveSerialDescriptor descriptor = new PrimitiveSerialDescriptor("kotlin.Char", PrimitiveKind.CHAR.INSTANCE);

   @Override
   public final Object deserialize(Decoder decoder) {
      return decoder.decodeChar();
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      // A value that is not a Character throws ClassCastException here, and null throws
      // NullPointerException when it is unboxed.
      encoder.encodeChar((Character) value);
   }
}

/*
 * Holds the checkout URL returned for a purchase and converts it to and from a serialized form
 * with kotlinx.serialization. Decoding goes through the nested serializer: it reads the one
 * element named checkout_url, records in a bit mask whether it appeared, and passes both to the
 * constructor, which rejects a mask without bit 0. Encoding writes the same element back under the
 * same name. The Companion hands out the single shared serializer instance.
 */
package dralalio.launcher.backend.model.common.purchasing;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

@Serializable
public final class PurchaseResponse {
    public static final Companion Companion = new Companion();
    public final String checkoutUrl;

    public static final class Companion {
        /**
         * Returns the singleton built in the serializer's static block, so callers share one
         * serializer and descriptor.
         */
        public final KSerializer<PurchaseResponse> serializer() {
            return $serializer.INSTANCE;
        }
    }

    // seenFields is a bit mask of the serialized fields that were present
    public PurchaseResponse(int seenFields, String checkoutUrl) {
        // Bit 0 stands for checkout_url, the only element; a mask of 0 fails here and a mask of 1
        // passes, so decoding input without checkout_url never yields an object.
        if (1 != (seenFields & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 1, $serializer.INSTANCE.getDescriptor());
            // throwMissingFieldException always throws MissingFieldException; this throw only
            // marks the branch as ending for the compiler.
            throw null;
        }
        this.checkoutUrl = checkoutUrl;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Two responses are equal exactly when their URLs are equal; hashCode below uses the same
        // single field, keeping the two consistent.
        return (other instanceof PurchaseResponse) && Intrinsics.areEqual(this.checkoutUrl, ((PurchaseResponse) other).checkoutUrl);
    }

    @Override
    public final int hashCode() {
        return this.checkoutUrl.hashCode();
    }

    @Override
    public final String toString() {
        return "PurchaseResponse(checkoutUrl=" + this.checkoutUrl + ')';
    }

    public static final class $serializer implements GeneratedSerializer<PurchaseResponse> {
        public static final $serializer INSTANCE;
        public static final SerialDescriptor descriptor;

        private $serializer() {
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        static {
            $serializer purchaseResponseSerializer = new $serializer();
            INSTANCE = purchaseResponseSerializer;
            // The descriptor has room for one element; addElement gives checkout_url index 0, the
            // index both deserialize and serialize use, and false marks it as required, which
            // matches the constructor's check.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("dralalio.launcher.backend.model.common.purchasing.PurchaseResponse", purchaseResponseSerializer, 1);
            pluginGeneratedSerialDescriptor.addElement("checkout_url", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            return new KSerializer[]{StringSerializer.INSTANCE};
        }

        @Override
        public PurchaseResponse deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            // The result of decodeSequentially is ignored, so the loop below always asks the
            // decoder for element indexes instead of reading them in fixed order.
            beginStructure.decodeSequentially();
            String checkoutUrl = null;
            int reading = 1;
            int seenFields = 0;
            while (reading != 0) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                // -1 is CompositeDecoder.DECODE_DONE, the end of the structure; index 0 is
                // checkout_url, and any other index throws UnknownFieldException.
                if (decodeElementIndex == -1) {
                    reading = 0;
                } else if (decodeElementIndex == 0) {
                    checkoutUrl = beginStructure.decodeStringElement(serialDescriptor, 0);
                    seenFields |= 1;
                } else {
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
            beginStructure.endStructure(serialDescriptor);
            return new PurchaseResponse(seenFields, checkoutUrl);
        }

        @Override
        public void serialize(Encoder encoder, PurchaseResponse purchaseResponse) {
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            // The field is always written, so encoded output always carries checkout_url, which
            // the constructor requires when it is read back.
            beginStructure.encodeStringElement(serialDescriptor, 0, purchaseResponse.checkoutUrl);
            beginStructure.endStructure(serialDescriptor);
        }
    }
}

/*
 * Serializes a purchase request by hand with kotlinx.serialization: the companion hands out a
 * write-only strategy that encodes the licence as one string field.
 */
package dralalio.launcher.backend.model.common.purchasing

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure

/** The body of a checkout request: which licence to buy. */
class PurchaseRequest(val licenseType: ProLicenseType) {
    companion object {
        fun serializer(): SerializationStrategy<PurchaseRequest> = Serializer
    }

    private object Serializer : SerializationStrategy<PurchaseRequest> {
        /**
         * One element, license_type, at index 0; serialize writes index 0, so both must stay in
         * step.
         */
        override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor("dralalio.launcher.backend.model.common.purchasing.PurchaseRequest") {
                element<String>("license_type")
            }

        /**
         * The enum constant's name is written, so LIFETIME becomes the string LIFETIME; renaming
         * the constant changes the value sent.
         */
        override fun serialize(encoder: Encoder, value: PurchaseRequest) =
            encoder.encodeStructure(descriptor) { encodeStringElement(descriptor, 0, value.licenseType.name) }
    }
}

/*
 * Zero-argument lambda that builds the serial descriptor for the kotlin.Unit object serializer.
 * The descriptor has OBJECT kind and no type parameters, and a DescriptorBuilder tied to the
 * serializer configures it.
 */
package app.launcher;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.internal.ObjectSerializer;

public final class UnitDescriptorProvider extends Lambda implements Function0 {
    public final ObjectSerializer<Object> serializer;
    public final String serialName;

    public UnitDescriptorProvider(ObjectSerializer serializer) {
        super(0);
        serialName = "kotlin.Unit";
        this.serializer = serializer;
    }

    @Override
    public final Object invoke() {
        // Builds a new descriptor on every invoke; nothing is cached here.
        return SerialDescriptorsKt.buildSerialDescriptor(serialName, StructureKind.OBJECT.INSTANCE, new SerialDescriptor[0], new DescriptorBuilder(serializer));
    }
}

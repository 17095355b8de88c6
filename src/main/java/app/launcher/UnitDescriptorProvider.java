package app.launcher;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.StructureKind;

public final class UnitDescriptorProvider extends LambdaBase implements Supplier {
    public final SingletonSerializer<Object> serializer;
    public final String serialName;

    public UnitDescriptorProvider(SingletonSerializer serializer) {
        super(0);
        serialName = "kotlin.Unit";
        this.serializer = serializer;
    }

    /**
     * Builds a new OBJECT-kind descriptor named kotlin.Unit with no element descriptors on every
     * call.
     */
    @Override
    public final Object get() {
        return DrawableLoader.buildSerialDescriptor(serialName, StructureKind.OBJECT.INSTANCE, new SerialDescriptor[0], new DescriptorBuilder(serializer));
    }
}

/*
 * Wraps an element descriptor for kotlinx.serialization and reports a collection serial name
 * picked by kind.
 */
package app.launcher;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class CollectionSerialDescriptor extends DescriptorBase {
    public final int kind;

    public CollectionSerialDescriptor(SerialDescriptor serialDescriptor, int kind) {
        super(serialDescriptor);
        this.kind = kind;
    }

    @Override
    public final String getSerialName() {
        // Only kind 0 gives the ArrayList name; every other value, negatives included, gives the
        // LinkedHashSet name.
        switch (this.kind) {
            case 0:
                return "kotlin.collections.ArrayList";
            default:
                return "kotlin.collections.LinkedHashSet";
        }
    }
}

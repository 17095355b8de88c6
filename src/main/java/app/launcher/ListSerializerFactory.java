/*
 * Creates a serializer over the stored element list, choosing the concrete class by the kind code
 * given at construction.
 */
package app.launcher;

import java.util.List;

public final class ListSerializerFactory extends SerializerBase {
    public final int kind;

    public ListSerializerFactory(int i, List list) {
        super(list);
        this.kind = i;
    }

    @Override
    public final Serializer createSerializer() {
        // Kind 0 gives PrimarySerializer; any other value, such as 1 or -1, gives
        // FallbackSerializer.
        switch (this.kind) {
            case 0:
                return new PrimarySerializer(this.elements);
            default:
                return new FallbackSerializer(this.elements);
        }
    }
}

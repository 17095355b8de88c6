/*
 * Serves as the builder block of an object's class descriptor: it reads the annotations an
 * ObjectSerializer holds by reflection and sets them on the builder, so the descriptor reports
 * them.
 */
package app.launcher;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.internal.ObjectSerializer;

/** kotlinx ObjectSerializer's descriptor builder block: the object's descriptor carries the serializer's class annotations. */
public final class DescriptorBuilder implements Function1<ClassSerialDescriptorBuilder, Unit> {
    public final ObjectSerializer<?> serializer;

    public DescriptorBuilder(ObjectSerializer<?> serializer) {
        this.serializer = serializer;
    }

    @Override
    public Unit invoke(ClassSerialDescriptorBuilder builder) {
        try {
            // The annotations are private to ObjectSerializer.
            Field field = ObjectSerializer.class.getDeclaredField("_annotations");
            // Without this, reading the private field throws IllegalAccessException.
            field.setAccessible(true);
            builder.setAnnotations((List<? extends Annotation>) field.get(serializer));
        } catch (ReflectiveOperationException e) {
            // A missing or unreadable field surfaces as IllegalStateException while the descriptor
            // is built.
            throw new IllegalStateException(e);
        }
        return Unit.INSTANCE;
    }
}

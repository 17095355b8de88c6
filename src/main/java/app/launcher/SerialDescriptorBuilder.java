/*
 * Collects descriptor elements into parallel lists whose indexes stay aligned: position n in each
 * list describes the same element. uniqueNames rejects a repeated element name.
 */
package app.launcher;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class SerialDescriptorBuilder {

    public List<? extends Annotation> annotations = EmptyList.INSTANCE;
    public final ArrayList elementNames = new ArrayList();
    public final HashSet uniqueNames = new HashSet();
    public final ArrayList descriptors = new ArrayList();
    public final ArrayList elementAnnotations = new ArrayList();
    public final ArrayList elementOptional = new ArrayList();

    public static void addElement(SerialDescriptorBuilder builder, String elementName, SerialDescriptor serialDescriptor) {
        EmptyList emptyList = EmptyList.INSTANCE;
        // The duplicate check runs before any list is touched, so a rejected name leaves every
        // list the same length as before.
        if (!builder.uniqueNames.add(elementName)) {
            throw new IllegalArgumentException(("Element with name '" + elementName + "' is already registered").toString());
        }
        builder.elementNames.add(elementName);
        builder.descriptors.add(serialDescriptor);
        // New elements start with no annotations and are marked not optional.
        builder.elementAnnotations.add(emptyList);
        builder.elementOptional.add(false);
    }
}

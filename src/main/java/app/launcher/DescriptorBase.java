/*
 * Describes a list to kotlinx.serialization: every index maps to the same element descriptor,
 * element names are decimal indexes, and no element carries annotations or is optional. Subclasses
 * supply the serial name, which the index error message uses.
 */
package app.launcher;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.StructureKind;

/** kotlinx.serialization's list-like descriptor (ListLikeDescriptor, sealed): one element kind, indexes as element names. */
public abstract class DescriptorBase implements SerialDescriptor {
    public final SerialDescriptor elementDescriptor;

    public DescriptorBase(SerialDescriptor elementDescriptor) {
        this.elementDescriptor = elementDescriptor;
    }

    @Override public SerialKind getKind() { return StructureKind.LIST.INSTANCE; }
    @Override public boolean isNullable() { return false; }
    @Override public boolean isInline() { return false; }
    /**
     * One element, the element type, though the list itself holds any number of entries.
     */
    @Override public int getElementsCount() { return 1; }
    @Override public List<Annotation> getAnnotations() { return Collections.emptyList(); }
    @Override public String getElementName(int index) { return String.valueOf(index); }

    /**
     * The reverse of getElementName: "3" gives 3; a name that is not an integer fails with
     * IllegalArgumentException rather than NumberFormatException.
     */
    @Override
    public int getElementIndex(String name) {
        try {
            return Integer.parseInt(name);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(name + " is not a valid list index");
        }
    }

    @Override
    public List<Annotation> getElementAnnotations(int index) {
        checkIndex(index);
        return Collections.emptyList();
    }

    @Override
    public SerialDescriptor getElementDescriptor(int index) {
        checkIndex(index);
        return elementDescriptor;
    }

    @Override
    public boolean isElementOptional(int index) {
        checkIndex(index);
        return false;
    }

    /**
     * Only negative indexes are rejected; there is no upper bound, since every index of a list has
     * the same descriptor.
     */
    private void checkIndex(int index) {
        if (index < 0) throw new IllegalArgumentException("Illegal index " + index + ", " + getSerialName() + " expects only non-negative indices");
    }
}

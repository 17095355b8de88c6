/*
 * Provides a shared base for a combined encoder and decoder. Element-level encode calls first pass
 * the descriptor and index to beginElement and then forward to the matching primitive encode
 * method. Element-level decode calls ignore the position and forward straight to the primitive
 * decoder. Subclasses supply the primitive encoders and some decoders, while the float, boolean,
 * char, double, string and collection-size decoders here reject the call with a
 * SerializationException. Structure decoding stays on this same object, and instance lookup goes
 * through provider suppliers.
 */
package app.launcher;

import android.annotation.SuppressLint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Set;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * The class has no instance fields, and nested structures, scopes and inline values decode through
 * this same instance, so any positional state lives in subclasses.
 */
@SuppressLint("AddedAbstractMethod")
public abstract class SerializerBase implements InstanceSource, Decoder, ElementDecoder, Encoder, ElementEncoder {
    /**
     * Static, so a single entry is shared by every instance of every subclass; assigning it
     * through one affects all others.
     */
    public static SharedModuleHolder.Entry sharedModule;

    /**
     * Interfaces are tested first because their modifiers also carry the abstract bit, so testing
     * abstract first would report an interface as an abstract class. For example, java.util.List
     * fails with "Interface can't be instantiated! Interface name: java.util.List", while a
     * concrete class returns normally.
     */
    public static void requireInstantiable(Class paramClass) {
        int modifiers = paramClass.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            String interfaceName = paramClass.getName();
            throw new UnsupportedOperationException(MessageBuilder.startWith("Interface can't be instantiated! Interface name: ").append(interfaceName).toString());
        } else if (Modifier.isAbstract(modifiers)) {
            String className = paramClass.getName();
            throw new UnsupportedOperationException(MessageBuilder.startWith("Abstract class can't be instantiated! Class name: ").append(className).toString());
        }
    }

    public abstract void applyTypeface(Typeface typeface, boolean flag);

    /**
     * Descriptor and index are ignored; the result depends only on what decodeByte reads next.
     */
    @Override
    public byte decodeByteElement(StructureDescriptor descriptor, int index) {
        return this.decodeByte();
    }

    @Override
    public abstract byte decodeByte();

    /**
     * Element encoders call beginElement before writing, so the subclass sees the position before
     * the value; swapping the two calls would deliver the value first.
     */
    @Override
    public void encodeDoubleElement(StructureDescriptor descriptor, int index, double value) {
        this.beginElement(descriptor, index);
        this.encodeDouble(value);
    }

    /**
     * Never returns normally; the message is the TypeKeys description of the runtime class
     * followed by "can't retrieve untyped values".
     */
    public void throwUnsupported() {
        throw new SerializationException(TypeKeys.describe(this.getClass()) + " can't retrieve untyped values");
    }

    @Override
    public String decodeStringElement(SerialDescriptor descriptor, int index) {
        return this.decodeString();
    }

    @Override
    public float decodeFloat() {
        this.throwUnsupported();
        // throwUnsupported never returns, so this throw is unreachable and only meets the
        // compiler's need for a return or throw; the other rejecting decoders repeat the pattern.
        throw null;
    }

    @Override
    public abstract void encodeBoolean(boolean value);

    public abstract Object instantiate(Class type) throws IllegalAccessException, InvocationTargetException;

    /**
     * A nullable serializer descriptor is left to handle null itself, so the value goes straight
     * through. Otherwise a null value is written with encodeNull and a non-null one with
     * encodeSerializableValue. beginElement runs first in every case.
     */
    @Override
    public void encodeNullableSerializableElement(SerialDescriptor descriptor, int index, KSerializer serializer, Object value) {
        this.beginElement(descriptor, index);
        if (serializer.getDescriptor().isNullable()) {
            this.encodeSerializableValue(serializer, value);
        } else if (value == null) {
            this.encodeNull();
        } else {
            this.encodeSerializableValue(serializer, value);
        }
    }

    /**
     * Rejected here, so a subclass that decodes collections has to override this.
     */
    @Override
    public int decodeCollectionSize(SerialDescriptor descriptor) {
        this.throwUnsupported();
        throw null;
    }

    @Override
    public int decodeIntElement(SerialDescriptor descriptor, int index) {
        return this.decodeInt();
    }

    /**
     * Returning true makes decodeNullableSerializableElement delegate to the serializer; an
     * override returning false changes that path for non-nullable descriptors.
     */
    @Override
    public boolean isNullableSupported() {
        return true;
    }

    public abstract EncodingStrategy createWrapper(Object value, TypeRef type);

    @Override
    public abstract int decodeInt();

    @Override
    public abstract long decodeLong();

    /**
     * Records the position, then returns the encoder from beginEncodingStructure for the element's
     * own descriptor; index 2, for example, uses descriptor.getElementDescriptor(2).
     */
    @Override
    public Encoder encodeInlineElement(StructureDescriptor descriptor, int index) {
        this.beginElement(descriptor, index);
        return this.beginEncodingStructure(descriptor.getElementDescriptor(index));
    }

    public abstract float toFloatValue(Object target);

    public abstract void beginElement(SerialDescriptor descriptor, int index);

    @Override
    public abstract short decodeShort();

    @Override
    public abstract void encodeFloat(float value);

    @Override
    public boolean decodeBooleanElement(SerialDescriptor descriptor, int index) {
        return this.decodeBoolean();
    }

    /**
     * No-op, since the base keeps no per-structure state to close.
     */
    @Override
    public void endStructure(SerialDescriptor descriptor) {
    }

    /**
     * Delegates to openStructure, so subclasses choose the element encoder returned for each
     * structure.
     */
    @Override
    public ElementEncoder beginStructure(SerialDescriptor descriptor) {
        return this.openStructure(descriptor);
    }

    public abstract long readLongValue();

    /**
     * Takes index, value, descriptor in that order, unlike the descriptor-first element encoders;
     * encodeStringElement uses the same order.
     */
    @Override
    public void encodeIndexedInt(int index, int value, SerialDescriptor descriptor) {
        this.beginElement(descriptor, index);
        this.encodeInt(value);
    }

    public abstract void setFloatProperty(Object target, float value);

    @Override
    public void encodeFloatElement(SerialDescriptor descriptor, int index, float value) {
        this.beginElement(descriptor, index);
        this.encodeFloat(value);
    }

    @Override
    public short decodeShortElement(StructureDescriptor descriptor, int index) {
        return this.decodeShort();
    }

    @Override
    public void encodeShortElement(StructureDescriptor descriptor, int index, short value) {
        this.beginElement(descriptor, index);
        this.encodeShort(value);
    }

    /**
     * Unit carries no data, so nothing is written and beginElement is not called.
     */
    @Override
    public void encodeUnit() {
    }

    /**
     * Returns this, so nested structures decode through the same object as their parent.
     */
    @Override
    public Decoder beginDecodingStructure(SerialDescriptor descriptor) {
        return this;
    }

    @Override
    public boolean decodeBoolean() {
        this.throwUnsupported();
        throw null;
    }

    public abstract void setDecorator(Decorator decorator);

    @Override
    public abstract void encodeString(String value);

    @Override
    public long decodeLongElement(SerialDescriptor descriptor, int index) {
        return this.decodeLong();
    }

    public abstract boolean isNullable();

    @Override
    public abstract void encodeByte(byte value);

    /**
     * No-op, so the null branch of decodeNullableSerializableElement reads nothing at this level.
     */
    @Override
    public void decodeNull() {
    }

    @Override
    public char decodeChar() {
        this.throwUnsupported();
        throw null;
    }

    @Override
    public void encodeStringElement(int paramInt, String paramString, SerialDescriptor serialDescriptor) {
        beginElement(serialDescriptor, paramInt);
        encodeString(paramString);
    }

    /**
     * Unlike encodeInlineElement there is no beginElement call; with the base
     * beginDecodingStructure the result is this instance.
     */
    @Override
    public Decoder decodeInlineElement(StructureDescriptor descriptor, int index) {
        return this.beginDecodingStructure(descriptor.getElementDescriptor(index));
    }

    @Override
    public Object decodeNullableSerializableElement(SerialDescriptor descriptor, int index, KSerializer serializer) {
        Object result;
        // With the base isNullableSupported returning true, the second test is false and the
        // serializer always decodes the value; only a subclass returning false, paired with a
        // non-nullable descriptor, gets null after decodeNull.
        if (!serializer.getDescriptor().isNullable() && !this.isNullableSupported()) {
            this.decodeNull();
            result = null;
        } else {
            result = this.decodeSerializableValue(serializer);
        }
        return result;
    }

    @Override
    public double decodeDoubleElement(StructureDescriptor descriptor, int index) {
        return this.decodeDouble();
    }

    @Override
    public float decodeFloatElement(SerialDescriptor descriptor, int index) {
        return this.decodeFloat();
    }

    @Override
    public abstract void encodeInt(int value);

    /**
     * Passes this as the decoder, so the strategy calls back into this object's decode methods.
     */
    @Override
    public Object decodeSerializableValue(DecodingStrategy strategy) {
        return strategy.deserialize(this);
    }

    public abstract DecodingStrategy findDeserializer(String name, TypeRef type);

    public abstract Path buildPath(float left, float top, float right, float bottom);

    @Override
    public void encodeSerializableElement(SerialDescriptor descriptor, int index, EncodingStrategy strategy, Object value) {
        this.beginElement(descriptor, index);
        this.encodeSerializableValue(strategy, value);
    }

    @Override
    public char decodeCharElement(StructureDescriptor descriptor, int index) {
        return this.decodeChar();
    }

    @Override
    public void encodeCharElement(StructureDescriptor descriptor, int index, char value) {
        this.beginElement(descriptor, index);
        this.encodeChar(value);
    }

    /**
     * Returns this for the same reason as beginDecodingStructure: the element-level decode methods
     * live on this object.
     */
    @Override
    public ElementDecoder beginDecodingScope(SerialDescriptor descriptor) {
        return this;
    }

    /**
     * Descriptor and index are ignored; the strategy reads from wherever decoding currently
     * stands.
     */
    @Override
    public Object decodeSerializableElement(SerialDescriptor descriptor, int index, DecodingStrategy strategy) {
        return this.decodeSerializableValue(strategy);
    }

    public abstract boolean decodeNotNullMark();

    public abstract SerializerRegistry getSerializersModule();

    @Override
    public abstract void encodeShort(short value);

    @Override
    public abstract void encodeDouble(double value);

    public abstract void registerModule(RegistryModule module);

    @Override
    public abstract void encodeLong(long value);

    @Override
    public abstract Encoder beginEncodingStructure(SerialDescriptor descriptor);

    @Override
    public abstract void encodeChar(char value);

    @Override
    public double decodeDouble() {
        this.throwUnsupported();
        throw null;
    }

    public abstract KSerializer createPolymorphicSerializer(TypeRef type, List typeArguments);

    public abstract void encodeIntValue(int value);

    public abstract View viewById(int id);

    /**
     * Unlike provideInstance there is no null check, so findSetProvider must return a supplier,
     * and whatever it yields is cast to Set.
     */
    @Override
    public Set provideSet(Class type) {
        return (Set) this.findSetProvider(type).get();
    }

    @Override
    public void encodeByteElement(StructureDescriptor descriptor, int index, byte value) {
        this.beginElement(descriptor, index);
        this.encodeByte(value);
    }

    @Override
    public void encodeBooleanElement(SerialDescriptor descriptor, int index, boolean value) {
        this.beginElement(descriptor, index);
        this.encodeBoolean(value);
    }

    @Override
    public String decodeString() {
        this.throwUnsupported();
        throw null;
    }

    /**
     * A missing supplier yields null rather than an exception; a present one is asked for a value
     * on every call.
     */
    @Override
    public Object provideInstance(Class type) {
        ValueSupplier supplier = this.findProvider(type);
        return supplier == null ? null : supplier.get();
    }

    public abstract List findAnnotations(String name, List values);

    @Override
    public abstract void encodeSerializableValue(EncodingStrategy paramSerializationStrategy, Object obj);

    @Override
    public void endEncoding() {
    }

    /**
     * Same position-then-value order as the other element encoders.
     */
    @Override
    public void encodeLongElement(SerialDescriptor descriptor, int index, long value) {
        this.beginElement(descriptor, index);
        this.encodeLong(value);
    }
}

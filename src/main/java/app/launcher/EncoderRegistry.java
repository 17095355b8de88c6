/*
 * Holds class-keyed object and value encoders plus a fallback, and writes a ClientMetrics into a
 * byte stream as protobuf. Builder fills the two maps, keeping each class in at most one of them,
 * and build hands those same map objects to the registry. On each call, encode checks that
 * ClientMetrics has an object encoder, builds a fresh ProtobufEncoder from every registered entry
 * and the fallback, and lets it write the bytes.
 */
package app.launcher;

import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.config.EncoderConfig;
import com.google.firebase.encoders.proto.ProtobufEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class EncoderRegistry {
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public final ObjectEncoder<Object> fallbackEncoder;

    /**
     * The maps are stored as given, so a registry from Builder.build shares them with that builder
     * and sees its later registrations.
     */
    public EncoderRegistry(HashMap objectEncoders, HashMap valueEncoders, FallbackEncoder fallbackEncoder) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /**
     * Encodes only through the encoder registered for ClientMetrics.class and throws
     * EncodingException if none is registered. The context gets all maps and the fallback, so
     * nested values can find their own encoders.
     */
    public final void encode(ClientMetrics dataObject, ByteArrayOutputStream output) throws IOException {
        ObjectEncoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(ClientMetrics.class);
        if (objectEncoder != null) {
            protobufEncoder().encode(dataObject, output);
        } else {
            throw new EncodingException("No encoder for " + ClientMetrics.class);
        }
    }

    /** firebase-encoders-proto's encoder over the same maps and fallback: its encoding context is not public. */
    private ProtobufEncoder protobufEncoder() {
        // The fallback goes in first, then every entry; since Builder keeps the maps disjoint,
        // loop order never decides which encoder a class gets.
        ProtobufEncoder.Builder builder = ProtobufEncoder.builder().registerFallbackEncoder(this.fallbackEncoder);
        for (Map.Entry<Class<?>, ObjectEncoder<?>> entry : this.objectEncoders.entrySet()) {
            builder.registerEncoder((Class) entry.getKey(), (ObjectEncoder) entry.getValue());
        }
        for (Map.Entry<Class<?>, ValueEncoder<?>> entry : this.valueEncoders.entrySet()) {
            builder.registerEncoder((Class) entry.getKey(), (ValueEncoder) entry.getValue());
        }
        return builder.build();
    }

    public static final class Builder implements EncoderConfig<Builder> {
        /**
         * One shared instance, so every registry built by any Builder uses the same fallback
         * object.
         */
        public static final FallbackEncoder DEFAULT_FALLBACK_ENCODER = new FallbackEncoder();
        public final HashMap objectEncoders = new HashMap();
        public final HashMap valueEncoders = new HashMap();

        @Override
        public <U> Builder registerEncoder(Class<U> type, ObjectEncoder<? super U> encoder) {
            objectEncoders.put(type, encoder);
            // Removing the class from the other map keeps the maps disjoint: registering String as
            // a value encoder and then as an object encoder leaves only the object encoder.
            valueEncoders.remove(type);
            return this;
        }

        @Override
        public <U> Builder registerEncoder(Class<U> type, ValueEncoder<? super U> encoder) {
            valueEncoders.put(type, encoder);
            objectEncoders.remove(type);
            return this;
        }

        public EncoderRegistry build() {
            return new EncoderRegistry(objectEncoders, valueEncoders, DEFAULT_FALLBACK_ENCODER);
        }
    }
}

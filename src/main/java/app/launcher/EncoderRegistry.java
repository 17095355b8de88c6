package app.launcher;

import com.google.firebase.encoders.EncodingException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class EncoderRegistry {
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public final ObjectEncoder<Object> fallbackEncoder;

    /**
     * The maps are stored as passed in.
     */
    public EncoderRegistry(HashMap objectEncoders, HashMap valueEncoders, FallbackEncoder fallbackEncoder) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /**
     * Encodes only through the encoder registered for DataObject.class and throws
     * EncodingException if none is registered. The context gets all maps and the fallback, so
     * nested values can find their own encoders.
     */
    public final void encode(DataObject dataObject, ByteArrayOutputStream output) throws IOException {
        DataEncoderContext dataEncoderContext =
                new DataEncoderContext(output, this.objectEncoders, this.valueEncoders, this.fallbackEncoder);
        ObjectEncoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(DataObject.class);
        if (objectEncoder != null) {
            objectEncoder.encode(dataObject, dataEncoderContext);
        } else {
            throw new EncodingException("No encoder for " + DataObject.class);
        }
    }

    public static final class Builder implements ObjectEncoderBuilder<Builder> {
        public static final FallbackEncoder DEFAULT_FALLBACK_ENCODER = new FallbackEncoder();
    }
}

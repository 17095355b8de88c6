package app.launcher;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * The encoder for a type that has none registered: it fails, naming the type.
 */
public final class FallbackEncoder implements ObjectEncoder<Object> {
    @Override
    public final void encode(Object value, ObjectEncoderContext context) throws EncodingException {
        // getCanonicalName is null for anonymous and local classes, so the message then names
        // "null".
        throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }
}

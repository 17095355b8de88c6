/*
 * Gson adapter that reads a JSON number as a Double, or a JSON null as null, and writes any Number
 * value back as a JSON number.
 */
package app.launcher;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public final class DoubleTypeAdapter extends TypeAdapter {
    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        out.value((Number) value);
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        Double value;
        // The NULL token has to be consumed with nextNull, because nextDouble throws on a null
        // token.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            value = null;
        } else {
            value = in.nextDouble();
        }
        return value;
    }
}

/*
 * Gson adapter that writes numbers as JSON numbers and reads JSON values back as nullable Long.
 */
package app.launcher;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public final class LongTypeAdapter extends TypeAdapter {
    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        // A value that is not a Number fails at this cast with ClassCastException.
        out.value((Number) value);
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        Long value;
        // A null token is consumed and read as null.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            value = null;
        } else {
            // Gson's nextLong throws if the token cannot be read as a long, such as a fraction or
            // a non-numeric string.
            value = reader.nextLong();
        }
        return value;
    }
}

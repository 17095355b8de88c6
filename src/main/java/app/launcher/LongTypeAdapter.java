package app.launcher;

/**
 * Reads a nullable Long, so a JSON null gives null rather than an error.
 */
public final class LongTypeAdapter extends JsonTypeAdapterBase {
    @Override
    public final Object read(TokenReader reader) {
        Long value;
        // A null token is consumed and read as null.
        if (reader.peekToken() == 9) {
            reader.consumeNull();
            value = null;
        } else {
            value = reader.readLong();
        }
        return value;
    }
}

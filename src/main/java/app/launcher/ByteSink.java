package app.launcher;

import java.io.Closeable;
import java.io.Flushable;

public interface ByteSink extends Closeable, Flushable {

    SinkBuffer buffer();

    /**
     * Writes byteCount bytes taken from source into this sink.
     */
    void write(DataBuffer source, long byteCount);

    @Override
    void close();

    @Override
    void flush();
}

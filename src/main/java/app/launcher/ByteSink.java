/*
 * Declares a byte sink that takes data from an okio Buffer and can be flushed and closed.
 */
package app.launcher;

import java.io.Closeable;
import java.io.Flushable;
import okio.Buffer;

public interface ByteSink extends Closeable, Flushable {

    Buffer buffer();

    void write(Buffer source, long byteCount);

    @Override
    void close();

    @Override
    void flush();
}

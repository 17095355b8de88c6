/*
 * Defines what a message serializer provides: preparing, sizing, completeness checks, default
 * creation, equality, hashing, merging, and encoding into byte arrays or protobuf output streams.
 */
package app.launcher;

import com.google.protobuf.CodedOutputStream;

public interface Serializer<T> {
    void prepare(Object message);

    int sizeOf(Object message);

    boolean isComplete(Object message);

    Object createDefault();

    boolean isEqual(Object message, Object other);

    int hashOf(Object message);

    void merge(Object target, Object source);

    void encodeInto(Object message, byte[] buffer, int offset, int limit, ByteSink byteSink);

    void writeTo(Object message, CodedOutputStream output);
}

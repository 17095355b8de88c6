/*
 * Single shared instance of AbstractDataCodec that adds no behaviour of its own.
 */
package app.launcher;

public final class PathSerializer extends AbstractDataCodec {
   public static final PathSerializer INSTANCE = new PathSerializer();
}

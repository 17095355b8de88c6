/*
 * Adds no members to the protobuf list interface it extends.
 */
package app.launcher;

public interface ProMarker extends com.google.protobuf.Internal.ProtobufList {
}

/*
 * Pairs a forward mapping from Source to Value with a reverse mapping from Target to Key.
 */
package app.launcher;

public interface ValueMapper<Source, Value, Target, Key> {
    Value map(Source source);

    Key reverseMap(Target target);
}

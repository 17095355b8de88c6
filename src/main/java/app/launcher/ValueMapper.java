package app.launcher;

/**
 * Maps in both directions between two types.
 */
public interface ValueMapper {
    Value map(Source source);

    Key reverseMap(Target target);
}

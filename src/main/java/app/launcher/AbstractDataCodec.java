package app.launcher;

/** Base of PathSerializer; the members its subclass overrode did not survive. */
public abstract class AbstractDataCodec {
}

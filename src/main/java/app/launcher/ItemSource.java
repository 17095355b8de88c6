package app.launcher;

/** Something that supplies items of type T; the dialog manager takes one for its dialog models. */
public interface ItemSource<T> {
}

package app.launcher;

/** The base of the icon models (BaseIconModel); it declares nothing of its own. */
public abstract class ModelBase {
}

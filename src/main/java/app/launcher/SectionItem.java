package app.launcher;

/** One item of a list section that a {@link SectionSource} supplies. */
public interface SectionItem {
}

package app.launcher;

/**
 * Marks the screens one swipes to from another: they show the decorations of the screen they
 * came from (see ScreenController.attachToScroll).
 */
public interface Swipe {
}

package app.launcher;

import android.graphics.Rect;

import java.util.AbstractMap;

/**
 * Keeps the ALPHABET setting in step with the artwork rects, but only while the HOME screen is
 * shown.
 */
public final class SectionRectController {

    public final ArtworkState viewModel;
    public final AppListController insetsModel;
    public final DimensionsListener resources;
    public final SettingsStore settings;

    public SectionRectController(LifecycleHost owner,
                                 ArtworkState viewModel,
                                 AppListController windowInsets,
                                 DimensionsListener resources,
                                 SettingsStore settings) {
        super();
        this.viewModel = viewModel;
        this.insetsModel = windowInsets;
        this.resources = resources;
        this.settings = settings;

        ArtworkObserver artworkObserver = new ArtworkObserver(1, this);
        ScreenObserver screenObserver = new ScreenObserver(0, this);

        viewModel.artwork.observe(owner, artworkObserver);

        windowInsets.screen.observe(owner, screenObserver);
    }

    public final void updateRects() {
        ScreenKey screen = (ScreenKey) insetsModel.screen.getValue();
        ArtworkState.Loaded artwork = (ArtworkState.Loaded) viewModel.artwork.getValue();

        Iterable newRect;

        // With no loaded artwork, or off the HOME screen, an empty collection is stored.
        if (artwork == null || screen != ScreenKey.HOME) {
            newRect = EmptyCollection.INSTANCE;

        } else {
            // important because if the rects are stored
            // in memory, we gonna overwrite their values
            Iterable<Rect> rects = KotlinHelpers.listOf(new Rect[]{
                    new Rect(artwork.cardRect),
                    new Rect(artwork.thumbRect)
            });

            for (Rect rect : rects) {
                // Only top and bottom are replaced. Left and right keep the artwork's values. Top
                // takes the message padding, and bottom takes the bottom inset.
                rect.top = resources.getInfoMessageController().emptyAlphabetMessageTopPadding;
                rect.bottom = resources.getBottomInset();
            }

            newRect = rects;
        }

        // The setting is written and saved only when the new value differs, so repeated calls with
        // the same rects don't save again.
        if (!EqualityHelper.areEqual(settings.settings.get(SettingsStore.Key.ALPHABET), newRect)) {

            ((AbstractMap) settings.settings).put(SettingsStore.Key.ALPHABET, newRect);

            settings.save();
        }
    }

}

/*
 * Keeps the gesture-exclusion rects stored under the ALPHABET key in step with the current artwork
 * and screen. It observes the artwork and the app list's state for the given lifecycle owner.
 * updateRects turns the artwork's card and thumbnail rects into copies whose top is the top
 * padding and whose bottom is the bottom inset, and saves them only when they differ from what is
 * stored.
 */
package app.launcher;

import android.graphics.Rect;

import androidx.lifecycle.LifecycleOwner;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.AbstractMap;

public final class SectionRectController {

    public final ArtworkState viewModel;
    public final AppListController appListController;
    public final DimensionsListener resources;
    public final GestureExclusionStore settings;

    public SectionRectController(LifecycleOwner owner,
                                 ArtworkState viewModel,
                                 AppListController appListController,
                                 DimensionsListener resources,
                                 GestureExclusionStore settings) {
        super();
        this.viewModel = viewModel;
        this.appListController = appListController;
        this.resources = resources;
        this.settings = settings;

        ArtworkObserver artworkObserver = new ArtworkObserver(1, this);
        ScreenObserver screenObserver = new ScreenObserver(0, this);

        // Passing the owner ties both subscriptions to its lifecycle, so LiveData drops them when
        // the owner is destroyed.
        viewModel.artwork.observe(owner, artworkObserver);

        appListController.liveState.observe(owner, screenObserver);
    }

    public final void updateRects() {
        ScreenState screen = (ScreenState) appListController.liveState.getValue();
        // A non-null artwork value must be an ArtworkState.Loaded, or this cast throws.
        ArtworkState.Loaded artwork = (ArtworkState.Loaded) viewModel.artwork.getValue();

        Iterable newRects;

        // When there is no artwork, or on any screen other than HOME, an empty list is stored,
        // which clears the exclusion.
        if (artwork == null || screen != ScreenState.HOME) {
            newRects = CollectionsKt.emptyList();

        } else {
            // important because if the rects are stored
            // in memory, we gonna overwrite their values
            Iterable<Rect> rects = CollectionsKt.listOf(new Rect[]{
                    new Rect(artwork.cardRect),
                    new Rect(artwork.thumbRect)
            });

            for (Rect rect : rects) {
                // Only top and bottom are replaced. Left and right keep the artwork's values. Top
                // takes the list's top padding, and bottom takes the bottom inset.
                rect.top = resources.getTopPadding();
                // For example, a cardRect of (0, 100, 200, 300) with top padding 40 and bottom
                // inset 1800 is stored as (0, 40, 200, 1800).
                rect.bottom = resources.getBottomInset();
            }

            newRects = rects;
        }

        // Lists compare element by element and Rect compares its four sides, so save runs only on
        // a real change. Repeated calls with the same artwork and screen write nothing.
        if (!Intrinsics.areEqual(settings.settings.get(GestureExclusionStore.Key.ALPHABET), newRects)) {

            ((AbstractMap) settings.settings).put(GestureExclusionStore.Key.ALPHABET, newRects);

            settings.save();
        }
    }

}

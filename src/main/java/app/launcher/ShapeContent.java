package app.launcher;

import android.graphics.Path;

import com.airbnb.lottie.animation.content.Content;

/** Lottie's PathContent, which Lottie keeps package-private: a content that gives its path. */
public interface ShapeContent extends Content {
    /**
     * The shape's outline as an android.graphics.Path.
     */
    Path getPath();
}

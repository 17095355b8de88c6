package com.airbnb.lottie.animation.content;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapeTrimPath;

/**
 * The trim path members Lottie keeps package-private, for app.launcher.EllipseContent (Lottie's
 * EllipseContent copied under another name, outside this package).
 */
public final class TrimPathAccess {
    /**
     * This class sits in Lottie's package, so it can reach members that are package-private there.
     */
    public static boolean isSimultaneous(TrimPathContent trimPath) {
        return trimPath.getType() == ShapeTrimPath.Type.SIMULTANEOUSLY;
    }

    /**
     * EllipseContent cannot call these directly from app.launcher.
     */
    public static void addTrimPath(CompoundTrimPathContent trimPaths, TrimPathContent trimPath) {
        trimPaths.addTrimPath(trimPath);
    }

    public static void addListener(TrimPathContent trimPath, BaseKeyframeAnimation.AnimationListener listener) {
        trimPath.addListener(listener);
    }
}

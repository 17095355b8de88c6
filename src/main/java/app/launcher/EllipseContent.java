/*
 * Builds an ellipse outline for a Lottie layer from two animated values, size and position, and
 * caches it until one of them changes. Both animations are registered with the layer and report
 * changes back here, which marks the cached path stale and asks the drawable to redraw. getPath
 * rebuilds the path lazily from four cubic Bezier quarter-arcs centred on the origin, shifts it to
 * the animated position, closes it and applies any trim paths collected in setContents.
 */
package app.launcher;

import android.graphics.Path;
import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.content.CompoundTrimPathContent;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.KeyPathElementContent;
import com.airbnb.lottie.animation.content.TrimPathAccess;
import com.airbnb.lottie.animation.content.TrimPathContent;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.content.CircleShape;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.List;

public final class EllipseContent implements ShapeContent, BaseKeyframeAnimation.AnimationListener, KeyPathElementContent {
    public final String name;
    public final BaseKeyframeAnimation<?, PointF> sizeAnimation;
    public final BaseKeyframeAnimation<?, PointF> positionAnimation;
    public final CircleShape shapeData;
    public final LottieDrawable lottieDrawable;
    /**
     * Cache flag read by getPath: cleared in onValueChanged and set after each rebuild, including
     * the hidden case.
     */
    public boolean isPathValid;
    /**
     * One Path instance is reset and refilled in place, so every caller of getPath receives this
     * same object.
     */
    public final Path path = new Path();
    public final CompoundTrimPathContent trimPathCache = new CompoundTrimPathContent();

    public EllipseContent(LottieDrawable lottieDrawable, BaseLayer layer, CircleShape ellipse) {
        this.name = ellipse.getName();
        this.lottieDrawable = lottieDrawable;
        this.sizeAnimation = ellipse.getSize().createAnimation();
        this.positionAnimation = ellipse.getPosition().createAnimation();
        this.shapeData = ellipse;
        // The layer gets both animations so their progress follows the layer's timeline.
        layer.addAnimation(this.sizeAnimation);
        layer.addAnimation(this.positionAnimation);
        this.sizeAnimation.addUpdateListener(this);
        this.positionAnimation.addUpdateListener(this);
    }

    @Override
    public final void onValueChanged() {
        // Mark the path stale before requesting a redraw, so that the redraw's call to getPath
        // rebuilds it instead of returning the cache.
        this.isPathValid = false;
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public final void addValueCallback(Object property, LottieValueCallback callback) {
        // Keys are compared by identity, and properties other than these two are ignored.
        if (property == LottieProperty.ELLIPSE_SIZE) {
            this.sizeAnimation.setValueCallback(callback);
        } else if (property == LottieProperty.POSITION) {
            this.positionAnimation.setValueCallback(callback);
        }
    }

    @Override
    public final Path getPath() {
        float topY;
        if (this.isPathValid) {
            return this.path;
        }
        this.path.reset();
        // A hidden shape yields an empty path that still counts as valid, so it is not reset again
        // until an animation value changes.
        if (this.shapeData.isHidden()) {
            this.isPathValid = true;
            return this.path;
        }
        PointF size = this.sizeAnimation.getValue();
        // Size holds the full width and height. For example, size (100, 60) gives radii 50 and 30
        // and control offsets of about 27.61 and 16.57.
        float radiusX = size.x / 2.0f;
        float radiusY = size.y / 2.0f;
        // Bezier control point factor for approximating a quarter of an ellipse
        float cpWidth = 0.55228f * radiusX;
        float cpHeight = 0.55228f * radiusY;
        this.path.reset();
        float leftX;
        // Both branches start at the top point. The reversed order goes left, bottom, right and
        // back to the top; the other order goes right, bottom, left.
        if (this.shapeData.isReversed()) {
            leftX = -radiusX;
            this.path.moveTo(0.0f, -radiusY);
            this.path.cubicTo(0.0f - cpWidth, -radiusY, leftX, 0.0f - cpHeight, leftX, 0.0f);
            this.path.cubicTo(leftX, 0.0f + cpHeight, 0.0f - cpWidth, radiusY, 0.0f, radiusY);
            this.path.cubicTo(0.0f + cpWidth, radiusY, radiusX, 0.0f + cpHeight, radiusX, 0.0f);
            this.path.cubicTo(radiusX, 0.0f - cpHeight, 0.0f + cpWidth, -radiusY, 0.0f, -radiusY);
        } else {
            leftX = -radiusX;
            topY = -radiusY;
            this.path.moveTo(0.0f, topY);
            this.path.cubicTo(0.0f + cpWidth, topY, radiusX, 0.0f - cpHeight, radiusX, 0.0f);
            this.path.cubicTo(radiusX, 0.0f + cpHeight, 0.0f + cpWidth, radiusY, 0.0f, radiusY);
            this.path.cubicTo(0.0f - cpWidth, radiusY, leftX, 0.0f + cpHeight, leftX, 0.0f);
            this.path.cubicTo(leftX, 0.0f - cpHeight, 0.0f - cpWidth, topY, 0.0f, topY);
        }
        // The ellipse is built around the origin, so offsetting by the animated position places
        // its centre there.
        PointF pos = this.positionAnimation.getValue();
        this.path.offset(pos.x, pos.y);
        this.path.close();
        // Trimming runs last, on the positioned and closed outline.
        this.trimPathCache.apply(this.path);
        this.isPathValid = true;
        return this.path;
    }

    @Override
    public final void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentKeyPath) {
        MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentKeyPath, this);
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        Content content;
        // Only contents listed before this one are scanned, and only for trim paths.
        for (int i = 0; i < contentsBefore.size(); i++) {
            content = contentsBefore.get(i);
            if (content instanceof TrimPathContent) {
                TrimPathContent trimPath = (TrimPathContent) content;
                // Only simultaneous (type 1) trim paths placed before this content are collected and subscribed
                // to.
                if (TrimPathAccess.isSimultaneous(trimPath)) {
                    TrimPathAccess.addTrimPath(this.trimPathCache, trimPath);
                    // The listener makes changes to the trim path invalidate this path too.
                    TrimPathAccess.addListener(trimPath, this);
                }
            }
        }
    }
}

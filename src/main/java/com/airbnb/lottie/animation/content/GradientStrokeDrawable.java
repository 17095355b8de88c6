/*
 * Lottie stroke content that paints its path with a linear or radial gradient. The constructor
 * hands the stroke style to BaseStrokeContent and registers three keyframe animations (colors,
 * start point, end point) with the layer, with this drawable as their listener. draw takes a
 * shader from a per-type cache keyed by quantized animation progress, building and caching one on
 * a miss, then sets it on the paint and lets the superclass stroke the path. A GRADIENT_COLOR
 * value callback installs colorStops, whose Integer values replace the animated colors.
 */
package com.airbnb.lottie.animation.content;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.collection.LongSparseArray;

import app.launcher.StaticKeyframe;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.model.content.GradientStroke;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.value.LottieValueCallback;

public final class GradientStrokeDrawable extends BaseStrokeContent {
   /**
    * Ordinal plus one: 1 selects a linear gradient in draw, and any other value selects a radial
    * one.
    */
   public final int gradientType;
   /**
    * Shaders keyed by cacheKey; entries are only added here, one per distinct quantized state.
    */
   public final LongSparseArray<LinearGradient> linearGradientCache = new LongSparseArray<>();
   public final LongSparseArray<RadialGradient> radialGradientCache = new LongSparseArray<>();
   public final String name;
   public final BaseKeyframeAnimation<PointF, PointF> startPoint;
   public final BaseKeyframeAnimation<PointF, PointF> endPoint;
   public final BaseKeyframeAnimation<GradientColor, GradientColor> colorAnimation;
   public final boolean hidden;
   public final int cacheSteps;
   public final RectF bounds = new RectF();
   /**
    * Null unless a GRADIENT_COLOR callback is installed; when set, it overrides the stop colors.
    */
   public StaticKeyframe colorStops;

   public GradientStrokeDrawable(LottieDrawable animationDrawable, BaseLayer animationContainer, GradientStroke strokeStyle) {
      super(
         animationDrawable,
         animationContainer,
         capOf(strokeStyle),
         joinOf(strokeStyle),
         strokeStyle.getMiterLimit(),
         strokeStyle.getOpacity(),
         strokeStyle.getWidth(),
         strokeStyle.getLineDashPattern(),
         strokeStyle.getDashOffset()
      );
      this.name = strokeStyle.getName();
      this.gradientType = strokeStyle.getGradientType().ordinal() + 1;
      this.hidden = strokeStyle.isHidden();
      // Quantization steps per unit of animation progress, truncated to an int. A duration of 320
      // ms gives 10 steps. Any duration under 32 ms gives 0, which maps every state onto one cache key.
      this.cacheSteps = (int) (animationDrawable.getComposition().getDuration() / 32.0F);
      // Each animation notifies this drawable and is registered with the container so it advances
      // with the layer. colorAnimation supplies the GradientSpec of colors and positions.
      this.colorAnimation = strokeStyle.getGradientColor().createAnimation();
      this.colorAnimation.addUpdateListener(this);
      animationContainer.addAnimation(this.colorAnimation);
      this.startPoint = strokeStyle.getStartPoint().createAnimation();
      this.startPoint.addUpdateListener(this);
      animationContainer.addAnimation(this.startPoint);
      this.endPoint = strokeStyle.getEndPoint().createAnimation();
      this.endPoint.addUpdateListener(this);
      animationContainer.addAnimation(this.endPoint);
   }

   // Cap and join types are stored 1-based; 0 is rejected.
   private static Paint.Cap capOf(GradientStroke strokeStyle) {
      int capType = strokeStyle.getCapType().ordinal() + 1;
      if (capType == 0) {
         throw null;
      }

      // First cap constant maps to BUTT, second to ROUND, and any later one to SQUARE.
      return switch (capType) {
         case 1 -> Paint.Cap.BUTT;
         case 2 -> Paint.Cap.ROUND;
         default -> Paint.Cap.SQUARE;
      };
   }

   private static Paint.Join joinOf(GradientStroke strokeStyle) {
      int joinType = strokeStyle.getJoinType().ordinal() + 1;
      if (joinType == 0) {
         throw null;
      }

      // The first three join constants map in order to MITER, ROUND and BEVEL.
      return switch (joinType) {
         case 1 -> Paint.Join.MITER;
         case 2 -> Paint.Join.ROUND;
         case 3 -> Paint.Join.BEVEL;
         default -> null;
      };
   }

   @Override
   public final void addValueCallback(Object property, LottieValueCallback callback) {
      super.addValueCallback(property, callback);
      if (property == LottieProperty.GRADIENT_COLOR) {
         // The previous override is detached from the layer first, so it is no longer advanced
         // after being replaced.
         if (this.colorStops != null) {
            this.layer.removeAnimation(this.colorStops);
         }

         // A null callback clears the override, and draw falls back to the animated colors.
         if (callback == null) {
            this.colorStops = null;
         } else {
            this.colorStops = new StaticKeyframe(callback, null);
            this.colorStops.addUpdateListener(this);
            this.layer.addAnimation(this.colorStops);
         }
      }
   }

   /**
    * Without an override, returns the input as is. With one, it unboxes the override values into
    * the given array when the lengths match, writing over the array passed in. Otherwise it
    * allocates a new array sized to the override.
    */
   public final int[] copyStopColors(int[] colors) {
      if (this.colorStops != null) {
         Integer[] values = (Integer[])this.colorStops.getValue();
         if (colors.length == values.length) {
            int i = 0;
            int count = colors.length;

            while (i < count) {
               colors[i] = values[i];
               i++;
            }
         } else {
            colors = new int[values.length];
            int i = 0;
            int count = colors.length;

            while (i < count) {
               colors[i] = values[i];
               i++;
            }
         }
      }

      return colors;
   }

   @Override
   public final void draw(Canvas canvas, Matrix matrix, int alpha) {
      if (!this.hidden) {
         this.getBounds(this.bounds, matrix, false);
         Shader shader;
         if (this.gradientType == 1) {
            int key = this.cacheKey();
            LinearGradient linear = this.linearGradientCache.get((long)key, null);
            // On a cache miss the gradient is built from current values. Within one quantized step
            // an older shader is reused: with cacheSteps 10, progress 0.21 and 0.24 both round to
            // step 2.
            if (linear == null) {
               PointF startValue = this.startPoint.getValue();
               PointF endValue = this.endPoint.getValue();
               GradientColor gradientSpec = this.colorAnimation.getValue();
               // Colors may be swapped for the override values, but the positions still come from
               // the animated spec.
               int[] colors = this.copyStopColors(gradientSpec.getColors());
               float[] positions = gradientSpec.getPositions();
               linear = new LinearGradient(startValue.x, startValue.y, endValue.x, endValue.y, colors, positions, Shader.TileMode.CLAMP);
               this.linearGradientCache.put((long)key, linear);
            }
            shader = linear;
         } else {
            int key = this.cacheKey();
            RadialGradient radial = this.radialGradientCache.get((long)key, null);
            if (radial == null) {
               PointF startValue = this.startPoint.getValue();
               PointF endValue = this.endPoint.getValue();
               GradientColor gradientSpec = this.colorAnimation.getValue();
               int[] colors = this.copyStopColors(gradientSpec.getColors());
               float[] positions = gradientSpec.getPositions();
               float x = startValue.x;
               float y = startValue.y;
               float x1 = endValue.x;
               float y1 = endValue.y;
               // Radius is the start-to-end distance: start (0,0) and end (3,4) give 5.
               float radius = (float)Math.hypot(x1 - x, y1 - y);
               radial = new RadialGradient(startValue.x, startValue.y, radius, colors, positions, Shader.TileMode.CLAMP);
               this.radialGradientCache.put((long)key, radial);
            }
            shader = radial;
         }

         // The matrix is not part of the cache key, so it is applied to the cached shader on every
         // draw.
         shader.setLocalMatrix(matrix);
         this.paint.setShader(shader);
         super.draw(canvas, matrix, alpha);
      }
   }

   @Override
   public final String getName() {
      return this.name;
   }

   /**
    * Builds the key from the three progress values, each rounded to cacheSteps steps, and skips zero
    * steps. With cacheSteps 10, progress 0.2, 0.3 and 0 gives steps 2, 3 and 0, and key 17·31·2·31·3
    * = 98022.
    */
   public final int cacheKey() {
      // Each progress value is scaled by cacheSteps and rounded to the nearest whole step.
      int startStep = Math.round(this.startPoint.getProgress() * this.cacheSteps);
      int endStep = Math.round(this.endPoint.getProgress() * this.cacheSteps);
      int stopStep = Math.round(this.colorAnimation.getProgress() * this.cacheSteps);
      int hash = 17;
      if (startStep != 0) {
         hash = 17 * 31 * startStep;
      }

      if (endStep != 0) {
         hash = hash * 31 * endStep;
      }

      if (stopStep != 0) {
         hash = hash * 31 * stopStep;
      }

      return hash;
   }
}

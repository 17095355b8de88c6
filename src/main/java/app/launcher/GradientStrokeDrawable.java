package app.launcher;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Strokes with a linear or radial gradient. It caches one shader per quantized animation state, so
 * frames with unchanged progress reuse it.
 */
public final class GradientStrokeDrawable extends AbstractStrokeDrawable {
   public final int gradientType;
   public final LongKeyCache<LinearGradient> linearGradientCache = new LongKeyCache<>();
   public final LongKeyCache<RadialGradient> radialGradientCache = new LongKeyCache<>();
   public final String name;
   public final PointValue startPoint;
   public final PointValue endPoint;
   public final ScaleValue scaleValue;
   public final boolean hidden;
   public final int cellSize;
   public final RectF bounds = new RectF();
   public StaticKeyframe colorStops;

   public GradientStrokeDrawable(AnimationDrawable animationDrawable, AnimationContainer animationContainer, StrokeStyle strokeStyle) {
      super(
         animationDrawable,
         animationContainer,
         capOf(strokeStyle),
         joinOf(strokeStyle),
         strokeStyle.miterLimit,
         strokeStyle.opacity,
         strokeStyle.width,
         strokeStyle.dashPattern,
         strokeStyle.dashOffset
      );
      this.name = strokeStyle.name;
      this.gradientType = strokeStyle.gradientType;
      this.hidden = strokeStyle.hidden;
      // Quantization steps per unit of animation progress, truncated to an int. A scale of 320
      // gives 10 steps. Any scale under 32 gives 0, which maps every state onto one cache key.
      this.cellSize = (int) (animationDrawable.composition.getScale() / 32.0F);
      // Each animation notifies this drawable and is registered with the container so it advances
      // with the layer. scaleValue supplies the GradientSpec of colors and positions.
      this.scaleValue = (ScaleValue) strokeStyle.scale.createAnimation();
      this.scaleValue.addUpdateListener(this);
      animationContainer.addAnimation(this.scaleValue);
      this.startPoint = (PointValue) strokeStyle.startPoint.createAnimation();
      this.startPoint.addUpdateListener(this);
      animationContainer.addAnimation(this.startPoint);
      this.endPoint = (PointValue) strokeStyle.endPoint.createAnimation();
      this.endPoint.addUpdateListener(this);
      animationContainer.addAnimation(this.endPoint);
   }

   // Cap and join types are stored 1-based; 0 is rejected.
   private static Paint.Cap capOf(StrokeStyle strokeStyle) {
      int capType = strokeStyle.capType;
      if (capType == 0) {
         throw null;
      }

      return switch (capType) {
         case 1 -> Paint.Cap.BUTT;
         case 2 -> Paint.Cap.ROUND;
         default -> Paint.Cap.SQUARE;
      };
   }

   /**
    * Uses the same 1-based scheme as caps. 0 throws NullPointerException, and any value above 3
    * yields a null join.
    */
   private static Paint.Join joinOf(StrokeStyle strokeStyle) {
      int joinType = strokeStyle.joinType;
      if (joinType == 0) {
         throw null;
      }

      return switch (joinType) {
         case 1 -> Paint.Join.MITER;
         case 2 -> Paint.Join.ROUND;
         case 3 -> Paint.Join.BEVEL;
         default -> null;
      };
   }

   @Override
   public final void onPropertyChanged(PropertyKey propertyKey, Object property) {
      super.onPropertyChanged(propertyKey, property);
      // Only color-stop changes are handled here. The old override is removed first so the
      // container never runs two, and a null key clears the override.
      if (property == AnimatableProperty.COLOR_STOPS) {
         if (this.colorStops != null) {
            this.container.removeAnimation(this.colorStops);
         }

         if (propertyKey == null) {
            this.colorStops = null;
         } else {
            this.colorStops = new StaticKeyframe(propertyKey, null);
            this.colorStops.addUpdateListener(this);
            this.container.addAnimation(this.colorStops);
         }
      }
   }

   /**
    * Applies the color-stop override when one is set. If the lengths match, it overwrites the
    * given array in place, which is the spec's own colors. Otherwise it returns a new array. With
    * no override the input comes back unchanged.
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
         this.computeBounds(this.bounds, matrix, false);
         Shader shader;
         // Type 1 draws linear; every other value draws radial.
         if (this.gradientType == 1) {
            int key = this.cacheKey();
            LinearGradient linear = this.linearGradientCache.get((long)key, null);
            if (linear == null) {
               PointF startValue = (PointF)this.startPoint.getValue();
               PointF endValue = (PointF)this.endPoint.getValue();
               GradientSpec gradientSpec = (GradientSpec)this.scaleValue.getValue();
               int[] colors = this.copyStopColors(gradientSpec.colors);
               float[] positions = gradientSpec.positions;
               linear = new LinearGradient(startValue.x, startValue.y, endValue.x, endValue.y, colors, positions, Shader.TileMode.CLAMP);
               this.linearGradientCache.put((long)key, linear);
            }
            shader = linear;
         } else {
            int key = this.cacheKey();
            RadialGradient radial = this.radialGradientCache.get((long)key, null);
            if (radial == null) {
               PointF startValue = (PointF)this.startPoint.getValue();
               PointF endValue = (PointF)this.endPoint.getValue();
               GradientSpec gradientSpec = (GradientSpec)this.scaleValue.getValue();
               int[] colors = this.copyStopColors(gradientSpec.colors);
               float[] positions = gradientSpec.positions;
               float x = startValue.x;
               float y = startValue.y;
               float x1 = endValue.x;
               float y1 = endValue.y;
               // The radius is the start-to-end distance, so start (0,0) and end (3,4) give 5.
               float radius = (float)Math.hypot(x1 - x, y1 - y);
               radial = new RadialGradient(startValue.x, startValue.y, radius, colors, positions, Shader.TileMode.CLAMP);
               this.radialGradientCache.put((long)key, radial);
            }
            shader = radial;
         }

         // Cached shaders are reused across frames, so the current matrix is set on every draw.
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
    * Builds the key from the three progress values, each rounded to cellSize steps, and skips zero
    * steps. With cellSize 10, progress 0.2, 0.3 and 0 gives steps 2, 3 and 0, and key 17·31·2·31·3
    * = 98022.
    */
   public final int cacheKey() {
      int startStep = Math.round(this.startPoint.progress * this.cellSize);
      int endStep = Math.round(this.endPoint.progress * this.cellSize);
      int stopStep = Math.round(this.scaleValue.progress * this.cellSize);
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

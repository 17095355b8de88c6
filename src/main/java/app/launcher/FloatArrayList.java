/*
 * Growable float buffer that acts as a kotlinx.serialization primitive array builder. It starts
 * from the given array, reports size as its position, grows by copying, and build returns a copy
 * trimmed to that position.
 */
package app.launcher;

import java.util.Arrays;
import kotlinx.serialization.internal.PrimitiveArrayBuilder;

public final class FloatArrayList extends PrimitiveArrayBuilder<float[]> {
   public float[] buffer;
   public int size;


   public FloatArrayList(float[] values) {
      this.buffer = values;
      this.size = values.length;
      this.ensureCapacity$kotlinx_serialization_core(10);
   }

   @Override
   public final float[] build$kotlinx_serialization_core() {
      float[] current = this.buffer;
      int length = this.getPosition$kotlinx_serialization_core();
      return Arrays.copyOf(current, length);
   }

   @Override
   public final void ensureCapacity$kotlinx_serialization_core(int capacity) {
      float[] current = this.buffer;
      int newLength = current.length;
      // Grows only when the buffer is too short, to the larger of the requested capacity and
      // double the length. For example, length 4 with capacity 10 gives 10, and length 8 with
      // capacity 10 gives 16.
      if (newLength < capacity) {
         int doubled = newLength * 2;
         newLength = capacity;
         if (capacity < doubled) {
            newLength = doubled;
         }

         current = Arrays.copyOf(current, newLength);
         this.buffer = current;
      }

   }

   @Override
   public final int getPosition$kotlinx_serialization_core() {
      return this.size;
   }
}

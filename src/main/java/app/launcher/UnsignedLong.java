/*
 * Wraps a long that is read as an unsigned 64-bit value. Comparison and printing treat it as
 * unsigned, while equality and hashing use the raw bits.
 */
package app.launcher;

import kotlin.UnsignedKt;
import kotlin.text.CharsKt;

public final class UnsignedLong implements Comparable {

   public final long value;

   public UnsignedLong(long value) {
      this.value = value;
   }

   public int compareTo(Object other) {
      long otherValue = ((UnsignedLong)other).value;
      return UnsignedKt.ulongCompare(this.value, otherValue);
   }

   public boolean equals(Object obj) {
      return obj instanceof UnsignedLong && this.value == ((UnsignedLong)obj).value;
   }

   public int hashCode() {
      return (int)(this.value ^ this.value >>> 32);
   }

   public String toString() {
      long value = this.value;
      if (value >= 0L) {
         CharsKt.checkRadix(10);
         return Long.toString(value, 10);
      } else {
         // unsigned division by 10: halve first so the dividend fits a signed long
         long quotient = (value >>> 1) / (long)10 << 1;
         long rem = value - quotient * (long)10;
         // Halving drops the low bit, so the estimate can fall one short. For -1 (2^64-1):
         // 9223372036854775807/10 = 922337203685477580, doubled gives 1844674407370955160, which
         // leaves rem = 15. The correction then makes the quotient 1844674407370955161 and rem 5,
         // printing 18446744073709551615.
         if (rem >= (long)10) {
            ++quotient;
            rem -= (long)10;
         }

         CharsKt.checkRadix(10);
         String quotientText = Long.toString(quotient, 10);
         CharsKt.checkRadix(10);
         return quotientText + Long.toString(rem, 10);
      }
   }
}

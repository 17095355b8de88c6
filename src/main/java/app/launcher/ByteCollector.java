/*
 * Builds a 14-byte string. toString feeds fourteen fixed delta and shift pairs through appendBits,
 * which adds each delta to checksum with int wraparound and stores one byte of the shifted total
 * at position. The buffer is then decoded with CharsetHolder.charset. Each toString call moves
 * position forward by fourteen, so the buffer is filled only when position starts at 0.
 */
package app.launcher;

public final class ByteCollector {
   public int checksum;
   public final byte[] buffer = new byte[14];
   public int position;

   // Adds the delta to the running value and stores its shifted low byte at the next position.
   public final void appendBits(int delta, int shift) {
      this.checksum += delta;
      this.buffer[this.position] = (byte)(this.checksum >>> shift);
      this.position++;
   }

   @Override
   public final String toString() {
      this.appendBits(-261640766, 5);
      this.appendBits(-506909552, 6);
      this.appendBits(1251075511, 17);
      this.appendBits(1294096823, 6);
      this.appendBits(158377731, 1);
      this.appendBits(-1196160415, 10);
      this.appendBits(235649250, 10);
      this.appendBits(-342103826, 18);
      this.appendBits(847292450, 15);
      this.appendBits(656894014, 10);
      this.appendBits(2052900932, 12);
      this.appendBits(-810833546, 16);
      this.appendBits(-1649234410, 6);
      this.appendBits(-1017668834, 13);
      return new String(this.buffer, CharsetHolder.charset);
   }
}

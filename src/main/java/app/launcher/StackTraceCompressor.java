/*
 * Shortens recursive stack traces by dropping repeats of a block of frames. A map keeps the last
 * index where each frame was seen. When a frame appears again, the frames since that sighting are
 * checked against the frames that follow, and repeats past the limit are left out.
 */
package app.launcher;

import java.util.HashMap;

public final class StackTraceCompressor implements StackTraceFilter {
    public int maxRepeatCount;

    public StackTraceCompressor() {
    }

    public StackTraceCompressor(int i) {
        this.maxRepeatCount = 10;
    }

    // Collapses runs of frames that repeat back to back, keeping at most maxRepeatCount copies of a run.
    @Override
    public StackTraceElement[] filterStackTrace(StackTraceElement[] elements) {
        int maxRepeats = this.maxRepeatCount;
        HashMap<StackTraceElement, Integer> lastIndex = new HashMap<>();
        StackTraceElement[] result = new StackTraceElement[elements.length];
        int size = 0;
        int repeatCount = 1;
        int next;
        for (int i = 0; i < elements.length; i = next + 1) {
            StackTraceElement element = elements[i];
            Integer previous = lastIndex.get(element);
            copy: {
                if (previous != null) {
                    int start = previous;
                    int period = i - start;
                    boolean repeated;
                    check: {
                        // The block counts as repeated only if a whole copy of it fits before the
                        // end of the array and matches frame by frame.
                        if (i + period <= elements.length) {
                            int k = 0;
                            while (true) {
                                if (k >= period) {
                                    repeated = true;
                                    break check;
                                }
                                if (!elements[start + k].equals(elements[i + k])) {
                                    break;
                                }
                                k++;
                            }
                        }
                        repeated = false;
                    }
                    if (repeated) {
                        int length = i - previous.intValue();
                        // Example with frames A B A B A B and a limit of 2: at index 2 the block A
                        // B repeats, is copied and the count becomes 2; at index 4 it repeats
                        // again and is skipped, which leaves A B A B.
                        if (repeatCount < maxRepeats) {
                            System.arraycopy(elements, i, result, size, length);
                            size += length;
                            repeatCount++;
                        }
                        // The loop adds one, so next points at the block's last frame and scanning
                        // resumes just after the block.
                        length--;
                        next = length + i;
                        break copy;
                    }
                }
                result[size] = elements[i];
                size++;
                next = i;
                // A frame that does not start a repeat ends the current run, so the count goes
                // back to 1.
                repeatCount = 1;
            }
            lastIndex.put(element, i);
        }
        StackTraceElement[] trimmed = new StackTraceElement[size];
        System.arraycopy(result, 0, trimmed, 0, size);
        if (size < elements.length) {
            return trimmed;
        }
        return elements;
    }
}

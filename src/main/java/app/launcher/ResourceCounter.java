/*
 * Contract with two operations: report an int count, and release.
 */
package app.launcher;

public interface ResourceCounter {
  int count();
  void release();
}

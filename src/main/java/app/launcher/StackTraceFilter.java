/*
 * Contract for mapping one stack trace array to a filtered array.
 */
package app.launcher;

public interface StackTraceFilter {
  StackTraceElement[] filterStackTrace(StackTraceElement[] stackTrace);
}

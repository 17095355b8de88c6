/*
 * Declares an empty abstract base type with no members or behavior.
 */
package app.launcher;

public abstract class AbstractBase {
}

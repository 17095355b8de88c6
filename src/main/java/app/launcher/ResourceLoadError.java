/*
 * Defines an Error subclass carrying a message and an underlying cause.
 */
package app.launcher;

public final class ResourceLoadError extends Error {
    public ResourceLoadError(String message, Throwable cause) {
        super(message, cause);
    }
}

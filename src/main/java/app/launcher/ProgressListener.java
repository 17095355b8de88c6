/*
 * Receives integer progress updates and a final completion call.
 */
package app.launcher;

public interface ProgressListener {
    void onProgress(int progress);

    void onFinished();
}

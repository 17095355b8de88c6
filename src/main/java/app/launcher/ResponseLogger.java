/*
 * Callback for one response, given its URL, status code, failure, raw body bytes and headers.
 */
package app.launcher;

import java.util.Map;

public interface ResponseLogger {
    void log(String url, int statusCode, Throwable failure, byte[] body, Map headers);
}

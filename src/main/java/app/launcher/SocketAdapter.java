/*
 * Contract for adapters over SSLSocket: a caller can check isSupported and matchesSocket to pick
 * an adapter, then set application protocols on a socket and read back the selected one.
 * setProtocols may throw IOException or NoSuchMethodException, and getSelectedProtocol may throw
 * NoSuchMethodException.
 */
package app.launcher;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;

/**
 * Adapter for configuring and inspecting an [SSLSocket].
 */
public interface SocketAdapter {

    public boolean matchesSocket(SSLSocket sslSocket);

    public void setProtocols(SSLSocket sslSocket, String protocols, List<? extends Protocol> list) throws IOException, NoSuchMethodException;

    public String getSelectedProtocol(SSLSocket sslSocket) throws NoSuchMethodException;

    public boolean isSupported();
}

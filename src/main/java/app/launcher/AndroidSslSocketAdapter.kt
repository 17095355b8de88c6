/*
 * Adapts OkHttp's TLS setup to the platform sockets available from Android 10 on. Before the
 * handshake, configureTlsExtensions turns on session tickets and writes the ALPN protocol names;
 * afterwards, getSelectedProtocol reads back the negotiated protocol. isSupported limits use to
 * Android at API level Q or higher.
 */
package app.launcher

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build

import java.io.IOException

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.SocketAdapter

@SuppressLint("NewApi")
internal class AndroidSslSocketAdapter : SocketAdapter {
  override fun matchesSocket(sslSocket: SSLSocket): Boolean =
      SSLSockets.isSupportedSocket(sslSocket)

  @SuppressLint("NewApi")
  override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
    // An empty protocol string is returned as null.
    return sslSocket.applicationProtocol?.takeUnless { it == "" }
  }

  @SuppressLint("NewApi")
  override fun configureTlsExtensions(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>,
  ) {
    try {
      SSLSockets.setUseSessionTickets(sslSocket, true)
      val sslParameters = sslSocket.sslParameters
      sslParameters.applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray()
      // The changed parameters are assigned back so that the socket applies the ALPN list.
      sslSocket.sslParameters = sslParameters
    } catch (e: IllegalArgumentException) {
      // The argument error is rewrapped so that callers treat it as an I/O failure on the
      // connection.
      throw IOException("Android internal error", e)
    }
  }

  override fun isSupported(): Boolean =
      Platform.isAndroid && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}

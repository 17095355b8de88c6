package app.launcher

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build

import java.io.IOException

import javax.net.ssl.SSLSocket

@SuppressLint("NewApi")
internal class AndroidSslSocketAdapter : SocketAdapter {
  override fun matchesSocket(sslSocket: SSLSocket): Boolean =
      SSLSockets.isSupportedSocket(sslSocket)

  @SuppressLint("NewApi")
  override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
    // An empty protocol string is treated the same as no protocol being selected.
    return SslSocketCompat.applicationProtocol(sslSocket)?.takeUnless { it == "" }
  }

  @SuppressLint("NewApi")
  override fun setProtocols(
    sslSocket: SSLSocket,
    hostname: String,
    protocols: List<Protocol>,
  ) {
    try {
      // Session tickets are turned on before the application protocols are written.
      SSLSockets.setUseSessionTickets(sslSocket, true)
      val sslParameters = sslSocket.sslParameters
      sslParameters.applicationProtocols = SslPlatformHelper.protocolNames(protocols).toTypedArray()
      // The parameters are assigned back to the socket, because changes to the fetched copy are
      // not applied by themselves.
      sslSocket.sslParameters = sslParameters
    } catch (e: IllegalArgumentException) {
      // IllegalArgumentException is rethrown as IOException so callers only need to handle I/O
      // failures.
      throw IOException("Android internal error", e)
    }
  }

  override fun isSupported(): Boolean =
      SslPlatformHelper.isAvailable() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}

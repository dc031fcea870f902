/*
 * The client calls createSocket and then connectSocket, which binds, connects and sets timeouts
 * from the request params. For https, connectSocket then wraps the socket through
 * createLayeredSocket, which completes the handshake and checks the host name before returning.
 */
package com.oa.eastfirst.net;

import org.apache.http.conn.scheme.SchemeLayeredSocketFactory;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Sockets for HttpClientFactory's client, made by the platform's own factories. The platform
 * carries an older Apache HTTP of its own whose socket factories do not fit this client, so the
 * client is given these instead. A secure one speaks TLS with the platform's trusted certificates
 * and checks that the certificate names the host.
 */
public class PlatformSocketFactory implements SchemeLayeredSocketFactory {
    private final boolean secure;

    public PlatformSocketFactory(boolean secure) {
        this.secure = secure;
    }

    @Override
    public Socket createSocket(HttpParams params) throws IOException {
        // Returned unconnected; connectSocket connects it.
        return new Socket();
    }

    @Override
    public Socket connectSocket(Socket socket, InetSocketAddress remote, InetSocketAddress local,
                                HttpParams params) throws IOException {
        // The client may hand in a socket from createSocket or null; either way, a plain socket is
        // connected first.
        Socket sock = socket != null ? socket : createSocket(params);
        if (local != null) {
            sock.bind(local);
        }
        // Both timeouts come from params, so HttpClientFactory's 15 s values apply here.
        sock.connect(remote, HttpConnectionParams.getConnectionTimeout(params));
        sock.setSoTimeout(HttpConnectionParams.getSoTimeout(params));
        if (secure) {
            // TLS runs over the already connected plain socket and is checked against the remote
            // host name.
            return createLayeredSocket(sock, remote.getHostName(), remote.getPort(), params);
        }
        return sock;
    }

    @Override
    public boolean isSecure(Socket sock) {
        return sock instanceof SSLSocket;
    }

    @Override
    public Socket createLayeredSocket(Socket socket, String target, int port, HttpParams params) throws IOException {
        // autoClose is true, so closing the TLS socket also closes the plain socket beneath it.
        SSLSocket ssl = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault()).createSocket(socket, target, port, true);
        // The handshake must finish before the session's certificate can be checked.
        ssl.startHandshake();
        if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(target, ssl.getSession())) {
            // Closed before throwing, so a rejected connection does not stay open.
            ssl.close();
            throw new SSLException("Certificate does not name " + target);
        }
        return ssl;
    }
}

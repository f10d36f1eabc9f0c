/*
 * Sets the process-wide default socket factory of HttpsURLConnection to one built from an
 * SSLContext initialised with the platform's default key and trust managers.
 */
package com.torrelia.login;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

class SslTrustHelper {

    /**
     * Passing null for key managers, trust managers and random source makes SSLContext.init use
     * the installed defaults. The factory becomes the default only for HttpsURLConnection
     * instances created afterwards.
     */
    private static void installTrustAllSocketFactory()
            throws KeyManagementException, NoSuchAlgorithmException {
        // 使用系统默认的TrustManager建立socketfactory
        SSLContext sslContext = SSLContext.getInstance("SSL");
        sslContext.init(null, null, null);

        SSLSocketFactory sslFactory = sslContext.getSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(sslFactory);
    }

    /**
     * Delegates entirely to installTrustAllSocketFactory and passes on its checked exceptions,
     * thrown when the "SSL" protocol is unavailable or context setup fails.
     */
    static void disableHostnameVerification()
            throws KeyManagementException, NoSuchAlgorithmException {
        // Host names are checked by the platform's default verifier
        installTrustAllSocketFactory();
    }

    static class TrustAllManager implements TrustManager, X509TrustManager {

        public void checkClientTrusted(
                java.security.cert.X509Certificate[] chain, String authType) {
        }

        // Accepts any server certificate
        public void checkServerTrusted(
                java.security.cert.X509Certificate[] chain, String authType) {
        }

        public X509Certificate[] getAcceptedIssuers() {
            return null;
        }
    }
}

/*
 * An X509 trust manager that leaves the server check to HttpRequests.verifyPinnedCertificate,
 * passing it the chain and the second argument (named host here). Any CertificateException it
 * throws fails the TLS handshake. It keeps the NfcSyncHttpManager.TlsSocketFactory handed to its
 * constructor.
 */
package com.welmenix.bocop.container.nfc.utils;

import com.welmenix.bocop.base.core.login.HttpRequests;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

class NfcSyncHttpTrustManager implements X509TrustManager {
    final NfcSyncHttpManager.TlsSocketFactory manager;

    NfcSyncHttpTrustManager(NfcSyncHttpManager.TlsSocketFactory managerParam) {
        this.manager = managerParam;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] certs, String authType) {}

    @Override
    public void checkServerTrusted(X509Certificate[] certs, String host) throws CertificateException {
        HttpRequests.verifyPinnedCertificate(certs, host);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }
}

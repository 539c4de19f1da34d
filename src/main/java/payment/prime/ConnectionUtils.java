/*
 * Helpers for the HTTPS calls that request a prime: a device-information JSON body, a server
 * certificate chain re-verified against the system trust store, and a public-key pin check.
 * checkPinnedCertificates reads a cached pin set from SharedPreferences and fills it from
 * CertificateFetcher when it is absent. It then connects the given connection, hashes the public
 * key of each verified certificate and compares the hashes with the pin set, refetching the set
 * once when nothing matches. Because it calls connect(), the caller must set the method, timeouts
 * and headers first, and should write the body only after it returns success.
 */
package payment.prime;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Base64;

import app.errors.ResultCode;
import app.result.PrimeStatusResult;
import audio.bundle.AudioAttributesCreator;

import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @hide
 */
public final class ConnectionUtils {

    /**
     * Returns the peer chain as rebuilt and validated by the platform for the connection's host,
     * not the raw certificates the server sent, so pins are compared against a chain that ends in
     * a trusted root. The connection must already be connected, since getServerCertificates has no
     * certificates before the handshake.
     */
    @RequiresApi(api = 17)
    public static List<X509Certificate> getVerifiedCertificateChain(HttpsURLConnection connection) throws Exception {
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the device's default trusted CA store.
        trustManagerFactory.init((KeyStore)null);
        X509TrustManager x509TrustManager = null;
        for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                x509TrustManager = (X509TrustManager) trustManager;
                break;
            }

        }
        X509TrustManagerExtensions x509TrustManagerExtensions = new X509TrustManagerExtensions(x509TrustManager);
        Certificate[] certificates = connection.getServerCertificates();
        // Copies into a typed array because checkServerTrusted takes X509Certificate[]; a
        // non-X.509 entry would fail here with ArrayStoreException.
        X509Certificate[] x509Certificates = Arrays.copyOf(certificates, certificates.length, X509Certificate[].class);
        String host = connection.getURL().getHost();
        try {
            // The check includes the host name, so a chain that is valid only for a different host
            // is rejected.
            return x509TrustManagerExtensions.checkServerTrusted(x509Certificates, "RSA", host);
        } catch (CertificateException e) {
            // Rewraps the failure so it reaches callers as an SSL error.
            throw new SSLException(e);
        }
    }

    /**
     * Build device information
     *
     * @return device information in Json format
     * @throws JSONException
     */
    public static JSONObject buildDeviceInfo() throws JSONException {
        // A new object is built on each call, and callers then add their own request fields to it;
        // the fixed devicetype and sdkversion values are sent as they stand.
        JSONObject deviceInfo = new JSONObject();
        deviceInfo.put("devicetype", 2);
        deviceInfo.put("sdkversion", 26);
        deviceInfo.put("osversion", "Android " + Build.VERSION.RELEASE);
        deviceInfo.put("devicemodel", Build.MODEL);
        deviceInfo.put("geoloc", "UNKNOWN");
        return deviceInfo;
    }


    /**
     * Check whether certificate matches certificate saved at device.
     *
     * @param context    Android context
     * @param connection https connection
     * @return Check certificate result
     * @throws Exception
     */
    public static PrimeStatusResult checkPinnedCertificates(final Context context, HttpsURLConnection connection) throws Exception {
        // True while the pins come from the cache; it is set false after a fresh fetch, so a
        // mismatch does not trigger a second, identical download.
        Boolean forceRefresh = true;

        // Get certificates from cache.
        SharedPreferences shared = context.getSharedPreferences("tech.cherri.tpdirect", Context.MODE_PRIVATE);
        String CERTIFICATE_KEY = "TPD_SELRIVO_CERTIFICATES";
        // A null result means nothing has been cached yet, for example on first use or after the
        // app data is cleared.
        Set<String> certificates = shared.getStringSet(CERTIFICATE_KEY, null);

        if (certificates == null) {
            // Get certificate from server because there's no save certificate at device.
            CertificateFetcher.CertificateResult result = CertificateFetcher.fetchCertificates(context);
            // A failed fetch is returned as a status result instead of being thrown, so PrimeTask
            // reports it with the fetcher's own code and message.
            if (result.status != 0) {
                return new PrimeStatusResult(result.message, result.status);
            }
            forceRefresh = false;
            certificates = result.certificates;

            // Save certificate to device
            shared.edit().putStringSet(CERTIFICATE_KEY, certificates).apply();
        }

        // Check certificates. If the public key of any of the peer certificates matches
        // any of the saved certificates and special handling for retrying is required.
        boolean matched = false;
        // Collects one sha256/<base64> line per peer certificate for the failure message.
        String peerCertificatePinsLog = "";

        try {
            // 1. Try connect
            connection.connect();

            // 2. Get certificates list
            List<X509Certificate> x509Certificates = getVerifiedCertificateChain(connection);

            // 3. Get public key from certificates
            List<String> pins = new ArrayList<>();
            // digest() resets the MessageDigest, so one instance yields a separate hash for each
            // certificate: pin = Base64(SHA-256(encoded public key)).
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            for (Certificate certificate : x509Certificates) {
                PublicKey publicKey = certificate.getPublicKey();
                byte[] encoded = publicKey.getEncoded();
                md.update(encoded, 0, encoded.length);
                byte[] digest = md.digest();
                String pinStr = Base64.encodeToString(digest, Base64.NO_WRAP);
                peerCertificatePinsLog += "    " + "sha256/" + pinStr + '\n';
                pins.add(pinStr);
            }

            // 5. Check certificates
            for (String peerCertificatePin : certificates) {
                // One match with any certificate in the chain, whether leaf, intermediate or root,
                // is enough.
                if (pins.contains(peerCertificatePin)) {
                    matched = true;
                    break;
                }
            }

            if (matched) {

                return new PrimeStatusResult(ResultCode.SUCCESS.getMsg(), ResultCode.SUCCESS.getStatus());
            }

            // Fetch new certificates
            if (forceRefresh) {
                // The cached pins did not match, so the server list is fetched once more and
                // replaces the cache, which covers a rotated certificate.
                CertificateFetcher.CertificateResult result = CertificateFetcher.fetchCertificates(context);
                if (result.status != 0) {
                    return new PrimeStatusResult(result.message, result.status);
                }
                certificates = result.certificates;
                shared.edit().putStringSet(CERTIFICATE_KEY, certificates).apply();
            }

            // Retry to check certificate
            for (String peerCertificatePin : certificates) {
                // After a refresh this compares against the new set; without a refresh it repeats
                // the earlier comparison.
                if (pins.contains(peerCertificatePin)) {
                    matched = true;
                    break;
                }
            }

            if (matched) {

                return new PrimeStatusResult(ResultCode.SUCCESS.getMsg(), ResultCode.SUCCESS.getStatus());
            }

        } catch (Exception e) {
            // A failure in connecting, chain validation or hashing is rethrown as SSLException,
            // and PrimeTask turns it into a local-exception result.
            throw new SSLException(e);
        }

        // Throw certificate pinning exception
        String message = AudioAttributesCreator.concat("Certificate pinning failure\n  Peer certificate chain:\n",
                peerCertificatePinsLog);
        // Reached only when neither comparison matched; the message lists every peer pin so the
        // mismatch can be diagnosed.
        throw new SSLPeerUnverifiedException(message);
    }

}

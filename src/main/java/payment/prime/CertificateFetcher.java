package payment.prime;

import android.content.Context;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import app.errors.ResultCode;
import app.selrivo.PaySdk;
import app.selrivo.SelriVoEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @hide
 */
public final class CertificateFetcher {
    /**
     * The result of fetching Certificates.
     */
    public static final class CertificateResult {
        /**
         * Result status.
         */
        public final Integer status;

        /**
         * Result message.
         */
        public final String message;

        /**
         * The public keys, set if no error has occurred and the certificates have been fetched.
         */
        public final Set<String> certificates;

        /**
         * Create a new instance.
         *
         * @param status A success or failure code from {@link ResultCode}.
         * @param message A descriptive message corresponding to {@code status}.
         * @param certificates The public keys, set if no error has occurred and the certificates have been fetched.
         */
        public CertificateResult(Integer status, String message, HashSet<String> certificates) {
            this.status = status;
            this.message = message;
            this.certificates = certificates;
        }

        /**
         * Parses the received json response and returns a suitable {@link CertificateResult}.
         *
         * @param response the received json response from the certificate server.
         * @return A {@link CertificateResult} with the data that was fetched or that was wrong.
         */
        public static CertificateResult parseResponse(String response) {
            try {
                JSONObject jsonResponse = new JSONObject(response);
                Integer status = jsonResponse.getInt("status");
                String message = jsonResponse.getString("msg");

                // Any non-zero server status collapses to one fixed error code; the server's own
                // message is not passed on.
                if (status != 0) {
                    ResultCode error = ResultCode.CERTIFICATE_POST_SERVER_GET_WRONG_CONTENT;
                    return CertificateResult.error(error.getMsg(), error.getStatus());
                }

                JSONObject certificatesResponse = jsonResponse.getJSONObject("certificate");
                // The pinned values come from certificate.pkcs8, an array of strings; duplicates
                // collapse in the HashSet.
                JSONArray pk = certificatesResponse.getJSONArray("pkcs8");

                HashSet<String> certificates = new HashSet<>();
                for (int i = 0; i < pk.length(); i++) {
                    certificates.add(pk.getString(i));
                }

                return new CertificateResult(ResultCode.SUCCESS.getStatus(), ResultCode.SUCCESS.getMsg(), certificates);
            } catch (Exception err) {
                ResultCode error = ResultCode.CERTIFICATE_POST_SERVER_GET_WRONG_CONTENT;
                return CertificateResult.error(error.getMsg(), error.getStatus());
            }
        }

        /**
         * Returns an error {@link CertificateResult},
         *
         * @param status The error code.
         * @param message The description of the error.
         * @return the generated error {@link CertificateResult}.
         */
        public static CertificateResult error(String message, Integer status) {
            // Error results always carry null certificates, so callers must check the status
            // before reading the set.
            return new CertificateResult(status, message, null);
        }

    }

    /**
     * Fetches the public key certificates required to secure the communication between the PIME SDK and the SelriVo system.
     * <p>
     * The certificates depend on the environment. For the sandbox (test env) and the actual ones (production env).
     *
     * @param context The <code>Context</code> object.
     * @return The public key certificates used in the certificate pinning.
     */
    public static CertificateResult fetchCertificates(final Context context) {

        HttpsURLConnection connection = null;
        BufferedReader in = null;
        try {
            // Init SDK
            PaySdk.init(context);

            StringBuilder response = new StringBuilder("");

            // Set Request URL
            boolean isSandboxMode = !PaySdk.getEnvironment().equals(SelriVoEnvironment.Production);
            String url = isSandboxMode ? "https://sandbox-crt.tappaysdk.com/certificate-server/certificate/get" :
                    "https://prod-crt.tappaysdk.com/certificate-server/certificate/get";

            // URL Connection Configure
            URL urlObj = new URL(url);
            // This connection is not pinned itself; it is the source of the pins used to check
            // other connections.
            connection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(urlObj.openConnection());
            // Short timeouts of 2 s to connect and 3 s to read, because this runs inside a prime
            // request that has its own time budget.
            connection.setConnectTimeout(2 * 1000);
            connection.setReadTimeout(3 * 1000);
            connection.setRequestMethod("GET");
            connection.setDoInput(true);

            // On a non-2xx code, getInputStream below throws, so such responses land in the
            // local-exception branch rather than the 200 check.
            int responseCode = connection.getResponseCode();

            // Get server response
            in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));
            String inputLine;
            while ((inputLine = in.readLine()) != null) {
                response.append(inputLine);
            }
            in.close();

            // The code is checked only after the body is read, so for a 200 response the body is
            // always fully read.
            if (responseCode != 200) {
                ResultCode error = ResultCode.CERTIFICATE_POST_SERVER_FAILED;
                return CertificateResult.error(error.getMsg(String.valueOf(responseCode)), error.getStatus());
            }

            return CertificateResult.parseResponse(response.toString());
        } catch (Exception e) {
            ResultCode error = ResultCode.CERTIFICATE_POST_SERVER_LOCAL_EXCEPTION;
            return CertificateResult.error(error.getMsg(e.getMessage()), error.getStatus());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

}

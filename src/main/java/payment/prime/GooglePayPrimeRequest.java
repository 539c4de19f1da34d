/*
 * Turns a Google Pay payment token into a prime request: device info, app credentials and the
 * token's key fields are merged into one JSON body, then a PrimeTask posts it and reports to the
 * listener. The method returns once the task is started, and errors in parsing the token surface
 * synchronously as JSONException.
 */
package payment.prime;

import android.content.Context;

import app.selrivo.ApiUrlBuilder.ApiMethod;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @hide
 */
public final class GooglePayPrimeRequest {

    /**
     * payTokenDataStr must be a JSON object string; a missing key raises JSONException before any
     * task starts.
     */
    public static void requestGooglePayPrime(final Context context, final String url, final int appId
            , final String appKeyStr, final String appName, final String payTokenDataStr
            , PrimeListener primeListener, ApiMethod apiMethod)
            throws JSONException {

        // Input: Device information
        JSONObject jsonObject = ConnectionUtils.buildDeviceInfo();

        // Input: backend information
        jsonObject.put("app_id", appId);
        jsonObject.put("app_key", appKeyStr);
        jsonObject.put("app_name", appName);

        // Input: Google pay token
        JSONObject payTokenDataJSONObj = new JSONObject(payTokenDataStr);
        String signature;
        String protocolVersion;
        String ephemeralPublicKey;
        String encryptedMessage;
        String tag;
        if (payTokenDataJSONObj.has("signedMessage")) {
            // Token with signedMessage: key fields are nested inside it
            signature = payTokenDataJSONObj.getString("signature");
            protocolVersion = payTokenDataJSONObj.getString("protocolVersion");
            // signedMessage is itself a JSON string, so it is parsed a second time to reach the
            // nested key fields.
            JSONObject signedMessageJSONObj = new JSONObject(payTokenDataJSONObj.getString("signedMessage"));
            ephemeralPublicKey = signedMessageJSONObj.getString("ephemeralPublicKey");
            encryptedMessage = signedMessageJSONObj.getString("encryptedMessage");
            tag = signedMessageJSONObj.getString("tag");
        } else {
            // Token without signedMessage: key fields are at the top level
            signature = "";
            // A token without signedMessage carries no signature or version, so both are sent as
            // empty strings and pay_token_data still has all five keys.
            protocolVersion = "";
            ephemeralPublicKey = payTokenDataJSONObj.getString("ephemeralPublicKey");
            encryptedMessage = payTokenDataJSONObj.getString("encryptedMessage");
            tag = payTokenDataJSONObj.getString("tag");
        }
        JSONObject googlePayTokenData = new JSONObject();
        googlePayTokenData.put("signature", signature);
        googlePayTokenData.put("protocolVersion", protocolVersion);
        googlePayTokenData.put("ephemeralPublicKey", ephemeralPublicKey);
        googlePayTokenData.put("encryptedMessage", encryptedMessage);
        googlePayTokenData.put("tag", tag);
        jsonObject.put("pay_token_data", googlePayTokenData);

        // Platform type is numeric here, unlike the string sent by the TalsaRo request.
        jsonObject.put("platform_type", 1);
        jsonObject.put("selrivo_sdk_version", "3.4.1");

        // Header
        Map<String, String> headerMap = new HashMap<>();
        // The app key is used for both the origin header and the x-api-key header.
        headerMap.put("origin", appKeyStr);
        headerMap.put("x-api-key", appKeyStr);

        // Prepare request parameter
        List<Integer> statusList = new ArrayList<>();
        // Only server status 0 puts the response into content, which onPostExecute hands to
        // onSuccess.
        statusList.add(0);

        Boolean logging = true;
        PrimeRequestParams params = new PrimeRequestParams();
        params.taskName = "GetGooglePayPrimeTask";
        // The context is held weakly so a pending task does not keep an Activity alive; if the
        // context is collected, the task ends without a network call.
        params.contextRef = new WeakReference<>(context);
        params.callback = apiMethod;
        params.url = url;
        params.body = jsonObject;
        params.successCodes = statusList;
        params.headers = headerMap;
        // Allows 4 s to connect and 30 s to wait for the response.
        params.connectTimeout = 4000;
        params.readTimeout = 30000;
        params.listener = primeListener;
        params.logRequest = logging;

        PrimeTask cardPrimeTask = new PrimeTask(params);
        // The body is passed as the execute argument, which PrimeTask writes out as params[0].
        cardPrimeTask.execute(cardPrimeTask.request.body);
    }

}

/*
 * Follows the same flow as the Google Pay prime request, but the body carries two merchant return
 * targets in place of a payment token. Only building the body can throw; the network outcome
 * arrives later through the listener.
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
 * Builds the TalsaRo prime request body and headers and starts a PrimeTask, which reports the
 * outcome asynchronously through the given listener.
 */
public final class TalsaRoPrimeRequest {

    public static void requestTalsaRoPrime(final Context context, final String url, final int appId
            , final String appKeyStr, final String appName, final String talsaRoIOSInfo
            , final String talsaRoAndroidInfo, PrimeListener primeListener, ApiMethod apiMethod)
            throws JSONException {

        // Input: Device information
        JSONObject jsonObject = ConnectionUtils.buildDeviceInfo();

        // Input: backend information
        jsonObject.put("app_id", appId);
        jsonObject.put("app_key", appKeyStr);
        jsonObject.put("app_name", appName);
        // Sent as the JSON string "3", not as a number.
        jsonObject.put("platform_type", "3");
        // The iOS info goes to the universal-links field and the Android info to the launch-URI
        // field; a null value makes put remove the key.
        jsonObject.put("merchant_universal_links", talsaRoIOSInfo);
        jsonObject.put("merchant_app_launch_uri", talsaRoAndroidInfo);
        jsonObject.put("selrivo_sdk_version", "3.4.1");

        // Header
        Map<String, String> headerMap = new HashMap<>();
        // The app key is used for both the origin header and the x-api-key header.
        headerMap.put("origin", appKeyStr);
        headerMap.put("x-api-key", appKeyStr);

        // Prepare request parameter
        List<Integer> statusList = new ArrayList<>();
        // Only status 0 yields content for onSuccess.
        statusList.add(0);

        Boolean logging = true;
        PrimeRequestParams params = new PrimeRequestParams();
        params.taskName = "GetTalsaRoPrimeTask";
        params.contextRef = new WeakReference<>(context);
        params.callback = apiMethod;
        params.url = url;
        params.body = jsonObject;
        params.successCodes = statusList;
        params.headers = headerMap;
        params.connectTimeout = 4000;
        params.readTimeout = 30000;
        params.listener = primeListener;
        params.logRequest = logging;

        // Starts the AsyncTask; the listener gets the result later on the main thread.
        PrimeTask cardPrimeTask = new PrimeTask(params);
        cardPrimeTask.execute(cardPrimeTask.request.body);
    }

}

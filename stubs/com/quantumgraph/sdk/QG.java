// Stand-in for the Appier/QGraph SDK (not served here): only the members this app calls.
// Nothing reaches Appier: init is remembered, pushes are not claimed, and recommendation
// requests answer at once with an empty result.
package com.quantumgraph.sdk;

import android.app.Application;
import android.content.Context;
import android.webkit.WebView;

import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;

public final class QG {
    private static QG instance;
    private static String appId;
    private static String userId;

    private QG() {
    }

    public static synchronized QG getInstance(Context context) {
        if (instance == null) {
            instance = new QG();
        }
        return instance;
    }

    public static void initializeSdk(Application application, String appId) {
        initializeSdk(application, appId, null);
    }

    public static void initializeSdk(Application application, String appId, String userId) {
        QG.appId = appId;
        QG.userId = userId;
    }

    public static String getAppId() {
        return appId;
    }

    public static void logFcmId(Context context) {
    }

    /** Appier sends no pushes here, so no message is claimed. */
    public boolean handleRemoteMessage(RemoteMessage remoteMessage) {
        return false;
    }

    public void addJavaScriptInterface(WebView webView) {
    }

    public void getRecommendationWithScenarioId(String scenarioId, JSONObject request, CompletionHandler handler) {
        handler.onResponse(new JSONObject(), "", "unavailable", "Appier recommendations are not available");
    }

    public void getRecommendationWithScenarioId(String scenarioId, String productId, JSONObject request, CompletionHandler handler) {
        getRecommendationWithScenarioId(scenarioId, request, handler);
    }

    /** Events and user details are not sent anywhere here. */
    public void logEvent(String eventName, JSONObject parameters) {
    }

    public void logEvent(String eventName, JSONObject parameters, double valueToSum, String currency) {
    }

    public void setCustomUserParameter(String key, Object value) {
    }

    public void setPhoneNumber(String phoneNumber) {
    }

    public void setUserId(String userId) {
    }

    public void setName(String name) {
    }
}

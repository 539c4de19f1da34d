/*
 * Requests a wallet prime for a redirect-based payment after checking that the wallet can be used
 * on this device. The constructor accepts only a scheme-style return URL. requestPrime checks
 * availability and the Android version, stores the callbacks, then sends the request with this
 * object as PrimeListener, so replies arrive in onSuccess or onFailure tagged GetTalsaRoPrime.
 */
package app.selrivo;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import app.util.DeviceUtils;

import audio.bundle.AudioAttributesCreator;

import payment.callback.FailureCallback;
import payment.callback.SuccessCallback;
import payment.prime.TalsaRoPrimeRequest;
import payment.prime.PrimeListener;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import tech.cherri.tpdirect.exception.TPDTalsaRoException;

public final class TalsaRoPayment implements PrimeListener {
    /**
     * Application context, so the instance keeps no reference to an activity.
     */
    public final Context context;
    public SuccessCallback primeCallback;
    public FailureCallback errorCallback;
    public final String returnUrl;

    public TalsaRoPayment(Context applicationContext, String returnUrl) throws TPDTalsaRoException {
        // The pattern needs a scheme of word characters or hyphens, then ://, then at least one
        // non-space character; custom schemes and https URLs both pass, while a bare word or a
        // null URL throws.
        if (returnUrl != null && Pattern.compile("[\\w-]+:\\/\\/\\w*[^\\s]+").matcher(returnUrl).matches()) {
            this.context = applicationContext.getApplicationContext();
            this.returnUrl = returnUrl;
        } else {
            throw new TPDTalsaRoException(AudioAttributesCreator.concat("This return url is invalid. : ", returnUrl));
        }
    }

    /**
     * Returns true at once on large or extra-large screens, without looking for the wallet app;
     * otherwise true only when the wallet's package is installed.
     */
    public static boolean isTalsaRoAvailable(Context applicationContext) {
        boolean hasReverseDomain = (applicationContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        if (hasReverseDomain) {
            return true;
        }

        PackageManager packageManager = applicationContext.getPackageManager();
        boolean installed = false;
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which gives
            // the not-installed answer.
            packageManager.getPackageInfo("com.easycard.wallet", 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /** Opens the redirect URL Easy Wallet gave (its app or the browser takes it) in a new task. */
    public void openUrl(String redirectUrl) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(redirectUrl));
        // NEW_TASK is needed because the stored context is the application context, not an
        // activity.
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void requestPrime(final SuccessCallback primeCallback, final FailureCallback errorCallback) {
        try {
            Context applicationContext = context;
            String returnUrl = this.returnUrl;

            // This check runs before the callbacks are stored, so its failure goes only to the
            // passed errorCallback.
            if (!TalsaRoPayment.isTalsaRoAvailable(applicationContext)) {
                errorCallback.onFailure(88016, "Easy Wallet is unavailable.");
                return;
            }

            // Build.VERSION.SDK is a string, parsed here to the API level.
            int android_version = Integer.valueOf(android.os.Build.VERSION.SDK);
            String callbackReturnUrl;
            String talsaRoCallbackUrl;
            // A return URL starting with http is sent as the wallet callback URL with an empty
            // return URL; any other scheme goes the other way round.
            if (returnUrl.toLowerCase().startsWith("http")) {
                // Below API 23 the error is reported and the request stops.
                if (android_version < Integer.valueOf(Build.VERSION_CODES.M)) {
                    errorCallback.onFailure(88015, "Android version not support.");
                    return;
                }
                callbackReturnUrl = "";
                talsaRoCallbackUrl = returnUrl;
            } else {
                callbackReturnUrl = returnUrl;
                talsaRoCallbackUrl = "";
            }

            // Stored only now, so the onFailure calls below and the later reply can reach them.
            this.primeCallback = primeCallback;
            this.errorCallback = errorCallback;

            PaySdk.getInstance(applicationContext);
            // Same preference source and defaults (0 and NA) as the Google Pay flow.
            int appId = PaySdk.appContext.getSharedPreferences("tech.cherri.tpdirect", 0).getInt("TPD_APP_ID", 0);
            PaySdk.getInstance(applicationContext);
            String appKey = PaySdk.appContext.getSharedPreferences("tech.cherri.tpdirect", 0).getString("TPD_APP_KEY", "NA");

            String packageName = applicationContext.getPackageName();
            ApiUrlBuilder.ApiMethod tpdApi = ApiUrlBuilder.ApiMethod.GetTalsaRoPrime;
            SelriVoEnvironment selriVoEnvironment = PaySdk.getEnv();

            ConnectivityManager connectivityManager = (ConnectivityManager)applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // Offline, -3 goes through onFailure to errorCallback; a throw while sending becomes
            // 88004.
            if (networkInfo != null && networkInfo.isConnected()) {
                String apiUrl = ApiUrlBuilder.buildApiUrl(selriVoEnvironment, tpdApi);
                try {
                    TalsaRoPrimeRequest.requestTalsaRoPrime(applicationContext, apiUrl, appId, appKey, packageName, talsaRoCallbackUrl, callbackReturnUrl, this, tpdApi);
                } catch (Exception e) {
                    onFailure(88004, "Parameter Wrong Format", tpdApi);
                }
            } else {
                onFailure(-3, "Internet Unavailable", tpdApi);
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onSuccess(JSONObject data, ApiUrlBuilder.ApiMethod tpdApi) {
        String status;
        String text;
        switch (tpdApi) {
            // Prime replies pass the prime string to primeCallback; a reply without prime becomes
            // -4 Unknown Error.
            case GetTalsaRoPrime:
                try {
                    status = data.getString("prime");
                    if (primeCallback != null) {
                        primeCallback.onSuccess(status);
                    }
                } catch (JSONException e) {
                    if (errorCallback != null) {
                        errorCallback.onFailure(-4, "Unknown Error");
                    }
                }
                break;
            case ConfirmTalsaRo:
                try {
                    status = data.getString("status");
                    String recTradeId = data.getString("rec_trade_id");
                    String bankTransactionId = data.getString("bank_transaction_id");
                    String orderNumber = data.getString("order_number");

                } catch (Exception e) {
                }
                break;
            default:
                text = "Wrong tpdApi:" + tpdApi;
                DeviceUtils.log("TPDTalsaRo", text);
        }

    }

    @Override
    public void onFailure(int status, String message, ApiUrlBuilder.ApiMethod tpdApi) {
        String text;
        switch (tpdApi) {
            // Prime failures reach errorCallback with status and message unchanged.
            case GetTalsaRoPrime:
                if (errorCallback != null) {
                    errorCallback.onFailure(status, message);
                }
                break;
            case ConfirmTalsaRo:
                break;
            default:
                text = "Wrong tpdApi:" + tpdApi;
                DeviceUtils.log("TPDTalsaRo", text);
        }

    }
}

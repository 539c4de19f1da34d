/*
 * Runs a Google Pay card payment and exchanges the resulting card token for a prime from the
 * payment server. requestPaymentData relies on the PaymentsClient that checkReadyToPay creates, so
 * readiness must be checked first; the sheet's PaymentData then goes to handlePaymentData. That
 * method stores the success and failure callbacks in fields and sends the token with this object
 * as PrimeListener, so the server's answer returns through onSuccess or onFailure tagged
 * GetGooglePayPrime. Both request builders share buildCardPaymentMethod, which turns the config
 * into the card entry of the JSON.
 */
package app.selrivo;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import app.util.DeviceUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.TransactionInfo;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;

import payment.callback.FailureCallback;
import payment.callback.GooglePaySuccessListener;
import payment.callback.PaymentResultListener;
import payment.model.CardInfo;
import payment.prime.GooglePayPrimeRequest;
import payment.prime.PrimeListener;
import payment.resource.StringIds;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tech.cherri.tpdirect.exception.TPDGooglePayException;

public final class GooglePayPayment implements PrimeListener {
    public Activity activity;
    public Context context;
    public GooglePayConfig config;
    public GooglePayRequirements requirements;
    /**
     * Set by handlePaymentData and read later by the PrimeListener callbacks.
     */
    public GooglePaySuccessListener successCallback;
    public FailureCallback errorCallback;
    /**
     * Created only in checkReadyToPay and null until then.
     */
    public PaymentsClient paymentsClient;
    /**
     * Wallet environment constant; stays ENVIRONMENT_TEST unless the SDK environment is
     * Production.
     */
    public int environment;
    /**
     * Card token from the latest PaymentData, kept for the prime request.
     */
    public String token;

    public GooglePayPayment(Activity activity, GooglePayConfig config, GooglePayRequirements requirements) {
        // Assigned first so the field has a value even when activity is null.
        this.environment = WalletConstants.ENVIRONMENT_TEST;
        if (activity != null) {
            this.config = config;
            this.requirements = requirements;
            this.environment = PaySdk.getEnv().equals(SelriVoEnvironment.Production) ? WalletConstants.ENVIRONMENT_PRODUCTION : WalletConstants.ENVIRONMENT_TEST;
            this.activity = activity;
            this.context = activity.getApplicationContext();
            // Return value is unused; handlePaymentData calls it again before reading
            // PaySdk.appContext.
            PaySdk.getInstance(context);
        } else {
            // With a null activity, config, requirements and context stay null, so later builders
            // fail when they read them.
            Log.e("TPDGooglePay", "Incomplete parameters for TPDGooglePay constructor.");
        }
    }

    /**
     * The listener gets false with the message when no auth methods are set; other errors also
     * report false with their message.
     */
    public void checkReadyToPay(final PaymentResultListener listener) {
        try {
            // Readiness JSON (API version 2, minor 0) offers only the card method; the
            // tokenization spec is added only in buildPaymentDataRequest.
            JSONArray allowedPaymentMethods = new JSONArray().put(buildCardPaymentMethod());
            JSONObject isReadyToPayJson = new JSONObject().put("apiVersion", 2).put("apiVersionMinor", 0)
                .put("allowedPaymentMethods", allowedPaymentMethods);

            IsReadyToPayRequest request = IsReadyToPayRequest.fromJson(isReadyToPayJson.toString());
            // On a null request the method returns without notifying the listener.
            if (request == null) {
                return;
            }

            // The client is rebuilt on every check and kept for requestPaymentData; its
            // environment follows the constructor's choice.
            paymentsClient = Wallet.getPaymentsClient(activity, new Wallet.WalletOptions.Builder().setEnvironment(environment).build());
            Task<Boolean> task = paymentsClient.isReadyToPay(request);
            // The answer arrives later through IsReadyToPayListener.
            task.addOnCompleteListener(new IsReadyToPayListener(listener));
        } catch (TPDGooglePayException e) {
            listener.onResult(e.getMessage(), false);
        } catch (Exception e) {
            listener.onResult(e.getMessage(), false);
        }
    }

    public void requestPaymentData(TransactionInfo transactionInfo) {
        try {
            // A null PaymentDataRequest skips the sheet silently; any error, including a null
            // paymentsClient when readiness was never checked, is only logged.
            PaymentDataRequest request = buildPaymentDataRequest(transactionInfo);
            if (request != null) {
                Task<PaymentData> task = paymentsClient.loadPaymentData(request);
                // AutoResolveHelper shows the payment sheet and delivers its outcome to the
                // activity's onActivityResult under request code 102.
                AutoResolveHelper.resolveTask(task, activity, 102);
            }
        } catch (TPDGooglePayException e) {
            Log.e("TPDGooglePay", e.getMessage());
        } catch (Exception e) {
            Log.e("TPDGooglePay", "Can not request payment data.", e);
        }
    }

    public void handlePaymentData(PaymentData paymentData, GooglePaySuccessListener successCallback, FailureCallback errorCallback) {
        try {
            // Callbacks are stored before any check so the PrimeListener methods and the catch
            // below can reach them.
            this.successCallback = successCallback;
            this.errorCallback = errorCallback;
            // Null PaymentData fails with 88009 at once, with no network call.
            if (paymentData == null) {
                errorCallback.onFailure(88009, "Can not obtain payment data.");
                return;
            }
            String paymentInformation = paymentData.toJson();
            // The token sits at paymentMethodData.tokenizationData.token in the PaymentData JSON;
            // a missing key throws and ends in the 88009 catch.
            JSONObject paymentMethodData = new JSONObject(paymentInformation).getJSONObject("paymentMethodData");
            token = paymentMethodData.getJSONObject("tokenizationData").getString("token");

            PaySdk.getInstance(context);
            // App id and key come from shared preferences, defaulting to 0 and NA when absent.
            int appId = PaySdk.appContext.getSharedPreferences("tech.cherri.tpdirect", 0).getInt("TPD_APP_ID", 0);
            PaySdk.getInstance(context);
            String appKey = PaySdk.appContext.getSharedPreferences("tech.cherri.tpdirect", 0).getString("TPD_APP_KEY", "NA");
            String token = this.token;
            ApiUrlBuilder.ApiMethod tpdApi = ApiUrlBuilder.ApiMethod.GetGooglePayPrime;

            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // Without an active connection, failure -3 goes through onFailure, which forwards it
            // because the method is GetGooglePayPrime.
            if (networkInfo != null && networkInfo.isConnected()) {
                SelriVoEnvironment selriVoEnvironment = PaySdk.getEnv();
                String apiUrl = ApiUrlBuilder.buildApiUrl(selriVoEnvironment, tpdApi);
                String packageName = context.getPackageName();
                try {
                    // The reply returns through this object's onSuccess and onFailure; a throw
                    // while sending becomes 88004.
                    GooglePayPrimeRequest.requestGooglePayPrime(context, apiUrl, appId, appKey, packageName, token, this, tpdApi);
                } catch (Exception e) {
                    this.onFailure(88004, "Parameter Wrong Format", tpdApi);
                }
            } else {
                onFailure(-3, "Internet Unavailable", tpdApi);
            }
        } catch (Exception e) {
            // The null check covers a caller that passed no error callback.
            if (this.errorCallback != null) {
                this.errorCallback.onFailure(88009, "Can not obtain payment data.");
            }
        }
    }

    @Override
    public void onSuccess(JSONObject data, ApiUrlBuilder.ApiMethod tpdApi) {
        String text;
        switch (tpdApi) {
            case GetGooglePayPrime:
                try {
                    // prime and card_info are required: if either is missing, getString or
                    // getJSONObject throws and the failure becomes -4 Unknown Error.
                    String prime = data.getString("prime");
                    JSONObject jsonCardInfo = data.getJSONObject("card_info");
                    CardInfo card = CardInfo.fromJson(jsonCardInfo);
                    List<String> affiliateCodes = new ArrayList<>();
                    JSONObject merchantReferenceInfo = data.optJSONObject("merchant_reference_info");
                    if (merchantReferenceInfo != null) {
                        JSONArray jsonCodes = merchantReferenceInfo.optJSONArray("affiliate_codes");
                        // optJSONArray may return null when the array is absent; then no codes
                        // are collected.
                        for (int i = 0; jsonCodes != null && i < jsonCodes.length(); i++) {
                            affiliateCodes.add(jsonCodes.getString(i));
                        }
                    }
                    if (successCallback != null) {
                        successCallback.onSuccess(prime, card);
                    }
                } catch (JSONException e) {
                    if (errorCallback != null) {
                        errorCallback.onFailure(-4, "Unknown Error");
                    }
                }
                break;
            default:
                text = "Wrong tpdApi:" + tpdApi;
                DeviceUtils.log("TPDGooglePay", text);
        }
    }

    @Override
    public void onFailure(int status, String message, ApiUrlBuilder.ApiMethod tpdApi) {
        String text;
        switch (tpdApi) {
            case GetGooglePayPrime:
                if (errorCallback != null) {
                    errorCallback.onFailure(status, message);
                }
                break;
            default:
                text = "Wrong tpdApi:" + tpdApi;
                DeviceUtils.log("TPDGooglePay", text);
        }

    }

    /**
     * Builds the full payment request from the card method plus tokenization spec, transaction
     * totals, merchant info and the requirement flags. Throws on JSON errors and on a missing
     * auth-method list, which requestPaymentData catches.
     */
    public PaymentDataRequest buildPaymentDataRequest(TransactionInfo transactionInfo) throws Exception {
        JSONObject tokenizationSpecification = new JSONObject();
        tokenizationSpecification.put("type", "PAYMENT_GATEWAY");
        // Gateway name comes from a string resource; the gateway merchant id is fixed.
        tokenizationSpecification.put("parameters", new JSONObject().put("gateway", context.getString(StringIds.gateway_processor_name))
            .put("gatewayMerchantId", "selrivo"));
        JSONObject cardPaymentMethod = buildCardPaymentMethod();
        cardPaymentMethod.put("tokenizationSpecification", tokenizationSpecification);
        JSONObject request = new JSONObject().put("apiVersion", 2).put("apiVersionMinor", 0);
        JSONArray allowedPaymentMethods = new JSONArray().put(cardPaymentMethod);
        request.put("allowedPaymentMethods", allowedPaymentMethods);

        JSONObject transaction = new JSONObject();
        transaction.put("totalPrice", transactionInfo.getTotalPrice());
        String totalPriceStatus;
        // Wallet status codes map to API names; any other code, including
        // TOTAL_PRICE_STATUS_FINAL, becomes FINAL.
        switch (transactionInfo.getTotalPriceStatus()) {
            case WalletConstants.TOTAL_PRICE_STATUS_ESTIMATED:
                totalPriceStatus = "ESTIMATED";
                break;
            case WalletConstants.TOTAL_PRICE_STATUS_NOT_CURRENTLY_KNOWN:
                totalPriceStatus = "NOT_CURRENTLY_KNOWN";
                break;
            default:
                totalPriceStatus = "FINAL";
        }
        transaction.put("totalPriceStatus", totalPriceStatus);
        transaction.put("currencyCode", transactionInfo.getCurrencyCode());
        request.put("transactionInfo", transaction);

        JSONObject merchantInfo = new JSONObject();
        // org.json drops a key put with a null value, so merchantInfo is sent as an empty object.
        merchantInfo.put("merchantName", null);
        request.put("merchantInfo", merchantInfo);

        // emailRequired is always written, while phoneNumberRequired goes only inside
        // shippingAddressParameters, so it is sent only when shippingAddressRequired is true.
        request.put("emailRequired", requirements.emailRequired);
        if (requirements.shippingAddressRequired) {
            request.put("shippingAddressRequired", true);
            JSONObject shippingAddressParameters = new JSONObject();
            shippingAddressParameters.put("phoneNumberRequired", requirements.phoneNumberRequired);
            request.put("shippingAddressParameters", shippingAddressParameters);
        }
        return PaymentDataRequest.fromJson(request.toString());
    }

    /**
     * Builds the CARD entry from config: network codes become network names and auth methods
     * become their string values. Throws TPDGooglePayException when auth methods are null or
     * empty; a null network array throws NullPointerException.
     */
    public JSONObject buildCardPaymentMethod() throws JSONException, TPDGooglePayException {
        JSONObject card = new JSONObject();
        card.put("type", "CARD");
        JSONArray allowedCardNetworks = new JSONArray();
        CardNetwork[] cardNetworks = config.cardNetworks;
        Set<String> networkSet = new HashSet<>();

        for (int i = 0; i < cardNetworks.length; i++) {
            String cardNetwork = null;
            // Codes 1 to 4 map to names; Unknown (0) and UnionPay (5) fall through and are left
            // out.
            switch (cardNetworks[i].getValue()) {
                case 1:
                    cardNetwork = "JCB";
                    break;
                case 2:
                    cardNetwork = "VISA";
                    break;
                case 3:
                    cardNetwork = "MASTERCARD";
                    break;
                case 4:
                    cardNetwork = "AMEX";
            }
            if (cardNetwork != null) {
                // The set removes duplicates, so Visa, Visa, UnionPay yields just VISA; array
                // order follows set iteration, not config order.
                networkSet.add(cardNetwork);
            }
        }

        for (String network : networkSet) {
            allowedCardNetworks.put(network);
        }

        CardAuthMethod[] authMethods = config.authMethods;
        if (authMethods != null && authMethods.length > 0) {
            JSONArray allowedAuthMethods = new JSONArray();
            CardAuthMethod[] authMethodsArray = authMethods;
            int len = authMethods.length;
            // Auth methods keep config order, duplicates included.
            for (int i = 0; i < len; i++) {
                CardAuthMethod method = authMethodsArray[i];
                allowedAuthMethods.put(method.getValue());
            }
            JSONObject parameters = new JSONObject().put("allowedAuthMethods", allowedAuthMethods)
                .put("allowedCardNetworks", allowedCardNetworks);
            card.put("parameters", parameters);
            return card;
        } else {
            throw new TPDGooglePayException("Auth methods cannot be null or empty.");
        }
    }

}

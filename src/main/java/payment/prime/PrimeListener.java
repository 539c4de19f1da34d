package payment.prime;

import app.selrivo.ApiUrlBuilder.ApiMethod;

import org.json.JSONObject;

/**
 * @hide
 */
public interface PrimeListener {

    /**
     * Callback function when request success.
     *
     * @param content   The content of prime response
     * @param apiMethod A {@link ApiMethod} that indicate which api method was use to get the prime.
     */
    void onSuccess(JSONObject content, ApiMethod apiMethod);

    /**
     * Callback function when request failed.
     *
     * @param status    the result status after the execution of a task.
     * @param message   the message details for this failure.
     * @param apiMethod A {@link ApiMethod} that indicate which api method was use to get the prime.
     */
    void onFailure(int status, String message, ApiMethod apiMethod);
}

package payment.prime;

import android.content.Context;

import app.selrivo.ApiUrlBuilder.ApiMethod;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @hide
 */
public final class PrimeRequestParams {
    /**
     * Weak reference so a pending request does not keep the context alive.
     */
    public WeakReference<Context> contextRef;

    /**
     * Task name for logging purpose.
     */
    public String taskName;

    /**
     * A {@link ApiMethod} that indicate which api method get the prime.
     */
    public ApiMethod callback;

    /**
     * The HTTP request url.
     */
    public String url;

    /**
     * The json object that will be the HTTP Body.
     */
    public JSONObject body;

    /**
     * A list of success code, implying what status code will trigger
     * <code>onSuccess</code> callback.
     */
    public List<Integer> successCodes;

    /**
     * A map of HTTP request headers.
     */
    public Map<String, String> headers;

    /**
     * HTTP connection timeout.
     */
    public Integer connectTimeout;

    /**
     * HTTP read timeout.
     */
    public Integer readTimeout;

    /**
     * A <code>PrimeListener</code> to deliver the callbacks.
     */
    public PrimeListener listener;

    /**
     * Indicate whether to print out the request parameter in log a not.
     */
    public Boolean logRequest;
}

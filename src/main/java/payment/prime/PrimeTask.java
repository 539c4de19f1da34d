/*
 * Runs one prime request off the main thread and hands the outcome to a PrimeListener on the main
 * thread. doInBackground opens an HTTPS POST with the configured timeouts and headers, runs the
 * pin check, writes the JSON body, and reduces each outcome to an object holding result_code,
 * message and, for a success code, content. Failures become codes instead of exceptions.
 * onPostExecute reads that object, calls onSuccess for code 0 or onFailure otherwise, then drops
 * its params.
 */
package payment.prime;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import app.errors.ResultCode;
import app.result.PrimeStatusResult;
import app.selrivo.PaySdk;
import app.util.DeviceUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @hide
 */
public final class PrimeTask extends AsyncTask<JSONObject, Void, JSONObject> {
    /**
     * Set by the constructor and cleared after the callback, so it must not be read once
     * onPostExecute has run.
     */
    public PrimeRequestParams request;

    public PrimeTask(PrimeRequestParams request) {
        this.request = request;
    }

    @Override
    public JSONObject doInBackground(JSONObject... params) {
        // Stays empty unless the server answers 200.
        StringBuilder response = new StringBuilder("");
        BufferedReader in = null;
        JSONObject returnJson = new JSONObject();

        try {
            // The context is held weakly; returning null here skips all network work.
            Context context = request.contextRef.get();
            if (context == null) {
                return null;
            }

            HttpsURLConnection connection = null;
            OutputStreamWriter writer = null;
            try {


                // Check whether certificate matches certificate saved at device
                PrimeStatusResult checkResult;
                Boolean isCheckPass = false;

                URL urlObj = new URL(request.url);
                // The cast needs an https URL; any other scheme fails here and is caught below as
                // a local exception.
                connection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(urlObj.openConnection());
                connection.setConnectTimeout(request.connectTimeout);
                connection.setReadTimeout(request.readTimeout);
                connection.setRequestProperty("Content-Type", "application/json");//设置为json类型的参数
                connection.setRequestProperty("Content-Language", Locale.getDefault().getLanguage());
                connection.setRequestMethod("POST");
                connection.setDoInput(true);

                // Caller headers are applied after the defaults, so a header with the same name
                // replaces the default, and all of them must be set before the pin check connects.
                for (Map.Entry<String, String> entry : request.headers.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    connection.setRequestProperty(key, value);
                }
                checkResult = ConnectionUtils.checkPinnedCertificates(context, connection);
                // A non-zero status means the pin set could not be fetched; a pin mismatch throws
                // instead and lands in the catch below.
                isCheckPass = checkResult.status == 0;

                // Check certificate result
                if (!isCheckPass) {
                    // Failed to check certificate
                    returnJson.put("result_code", checkResult.status);
                    returnJson.put("message", checkResult.message);
                    // Returns before the body is sent, so no payment data is written when the pin
                    // check fails.
                    return returnJson;
                }

                // Send post request
                writer = new OutputStreamWriter(connection.getOutputStream());

                // Initialize the SDK and read the stored app key
                PaySdk.init(context);
                PaySdk.appContext.getSharedPreferences("tech.cherri.tpdirect", Context.MODE_PRIVATE)
                        .getString("TPD_APP_KEY", "NA");

                // params[0] is the body passed to execute, the same object as request.body.
                writer.write(params[0].toString());
                writer.flush();
                writer.close();

                // Get server response
                int responseCode = connection.getResponseCode();
                // For any other code the body is not read, so responseStr stays empty and only the
                // code is reported.
                if (responseCode == 200) {
                    in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));
                    String inputLine;
                    while ((inputLine = in.readLine()) != null) {
                        response.append(inputLine);
                    }
                    in.close();
                }

                String responseStr = response.toString();

                // Parse and return respond
                if (responseCode != 200) {
                    ResultCode error = ResultCode.POST_SERVER_FAILED;
                    returnJson.put("result_code", error.getStatus());
                    // The HTTP code is passed into the message; for example, a 503 is named in the
                    // failure text.
                    returnJson.put("message", error.getMsg(String.valueOf(responseCode)));
                } else {
                    JSONObject responseJSON;
                    try {
                        responseJSON = new JSONObject(responseStr);
                        int status = responseJSON.getInt("status");
                        String message = responseJSON.getString("msg");
                        returnJson.put("result_code", status);
                        returnJson.put("message", message);

                        // The whole server response becomes content. With successCodes [0], a
                        // response of {"status":0,"msg":"ok",...} gives code 0 with content set,
                        // and a status of 5 gives code 5, its msg and no content.
                        if (request.successCodes.contains(status)) {
                            returnJson.put("content", responseJSON);
                        }

                    } catch (Exception e) {
                        // Malformed JSON or a missing status or msg field lands here.
                        DeviceUtils.log(request.taskName, "parse data ,exception :" + Log.getStackTraceString(e));
                        ResultCode error = ResultCode.SERVER_GET_WRONG_CONTENT;
                        returnJson.put("result_code", error.getStatus());
                        returnJson.put("message", error.getMsg());
                    }
                }
                return returnJson;

            } catch (Exception e) {
                // Covers errors in the URL, the connection, the pin check, the write and the read;
                // the exception text is kept in the message.
                DeviceUtils.log(request.taskName, "connection ,exception :" + Log.getStackTraceString(e));
                ResultCode error = ResultCode.POST_SERVER_LOCAL_EXCEPTION;
                returnJson.put("result_code", error.getStatus());
                returnJson.put("message", error.getMsg(e.getMessage()));
                return returnJson;

            } finally {
                // Closes the writer when an error skipped the normal close.
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (Exception ignored) {
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
                if (in != null) {
                    in.close();
                }
            }

        } catch (Exception e) {
            DeviceUtils.log(request.taskName, "doInBackground ,exception :" + Log.getStackTraceString(e));
        }

        // Reached after the outer catch, for example when cleanup in the finally block fails, and
        // reports UNKNOWN_ERROR.
        try {
            ResultCode error = ResultCode.UNKNOWN_ERROR;
            returnJson.put("result_code", error.getStatus());
            returnJson.put("message", error.getMsg());
            return returnJson;
        } catch (JSONException e1) {
            DeviceUtils.log(request.taskName, "doInBackground ,exception :" + Log.getStackTraceString(e1));
        }

        // Reached only if building the fallback JSON fails; a null result is then reported by
        // onPostExecute as UNKNOWN_ERROR.
        return null;
    }

    @Override
    public void onPostExecute(JSONObject result) {
        super.onPostExecute(result);

        // Use callback to return data
        PrimeListener primeListener = request.listener;

        try {
            // A null result, from a collected context, is reported as the UNKNOWN_ERROR failure.
            if (result == null) {
                throw new JSONException("empty result");
            }
            Integer status = result.getInt("result_code");
            String message = result.getString("message");
            // Code 0 also needs content; a status of 0 that is missing from successCodes would
            // fail here and become UNKNOWN_ERROR.
            if (status.equals(0)) {
                JSONObject content = result.getJSONObject("content");
                primeListener.onSuccess(content, request.callback);
            } else {
                primeListener.onFailure(status, message, request.callback);
            }
        } catch (JSONException e) {
            // Any unreadable result, including one that has no content, is reported with one
            // generic code, so the listener is still called once.
            ResultCode error = ResultCode.UNKNOWN_ERROR;
            primeListener.onFailure(error.getStatus(), error.getMsg(), request.callback);
        } finally {
            // Clear callback
            request = null;
        }
    }


}

/*
 * Reports an API call's result: a return code on success, or a possibly null error.
 */
package callback;

import androidx.annotation.Nullable;

import com.torlanix.data.model.apiresponse.ReturnCode;

public interface ApiCallback {

    void onSuccess(ReturnCode response);

    void onError(@Nullable Throwable throwable);

}

package transformer;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * How the app runs a web API call's Flowable: the call on the IO threads, its answer handed to the
 * main thread. The answer itself passes unchanged (callers check its return code). The same class
 * stands under the other package names its callers import (api, apiresult, app.api, ...), each a
 * plain subclass of this one.
 */
public class ApiResultTransformer {

    protected ApiResultTransformer() {
    }

    public static <T> Flowable<T> transform(Flowable<T> call) {
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Flowable<T> applyTransformer(Flowable<T> call) {
        return transform(call);
    }
}

package app.resource

import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RxUtils {
    /** Runs a web call's Flowable on the IO threads and hands its text answer to the main thread. */
    @JvmField
    val composeFlowable: FlowableTransformer<String, String> = FlowableTransformer { upstream ->
        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}

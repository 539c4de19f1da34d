package app.navigation

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher

/**
 * The transformer web calls are composed with (ExoChunkExtractorFactory.composeFlowable): the call
 * runs on the IO threads and its answer reaches the subscriber on the main thread.
 */
class FlowableTransformer<T> : io.reactivex.FlowableTransformer<T, T> {
    override fun apply(upstream: Flowable<T>): Publisher<T> =
        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

package rxutil

import app.navigation.FlowableTransformer
import io.reactivex.Flowable

/** Composes a web call as the app's others are ([FlowableTransformer]: runs on the IO threads, answers on the main thread). */
object FlowableComposer {
    /** [callSite] names where the call is made (a label only). */
    @JvmStatic
    fun <T : Any> compose(source: Flowable<T>, @Suppress("UNUSED_PARAMETER") callSite: String): Flowable<T> =
        source.compose(FlowableTransformer())
}

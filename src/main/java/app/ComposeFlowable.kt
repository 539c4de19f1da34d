package app

import app.resource.ExoChunkExtractorFactory
import io.reactivex.Flowable

/**
 * The stream with the app's Rx transformer applied (ExoChunkExtractorFactory.composeFlowable);
 * [expression] names the call in the failure message.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Flowable<out T>.composeFlowable(expression: String): Flowable<T> =
    ExoChunkExtractorFactory.composeFlowable(this as Flowable<T>, expression)

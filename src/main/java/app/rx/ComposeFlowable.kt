package app.rx

import app.resource.ExoChunkExtractorFactory
import io.reactivex.Flowable

/** This call run on the io threads with its result on the main thread (ExoChunkExtractorFactory.composeFlowable). */
fun <T> Flowable<T>.composeFlowable(): Flowable<T> = ExoChunkExtractorFactory.composeFlowable(this)

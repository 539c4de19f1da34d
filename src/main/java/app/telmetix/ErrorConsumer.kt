/*
 * Adapts a Kotlin lambda into an RxJava Consumer that receives errors.
 */
package app.telmetix

import io.reactivex.functions.Consumer

class ErrorConsumer(private val callback: (Throwable) -> Unit) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        callback.invoke(throwable)
    }
}

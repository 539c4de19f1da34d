/*
 * Wraps a Kotlin function as an RxJava Consumer and forwards each accepted value to it.
 */
package app.search.viewmodel

import io.reactivex.functions.Consumer

class ConsumerAdapter<T>(
    private val function: Function1<T, Unit>
): Consumer<T> {

    override fun accept(t: T) {
        function(t)
    }
}

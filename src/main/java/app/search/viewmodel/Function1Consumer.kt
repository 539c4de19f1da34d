/*
 * Wraps a listener lambda as an RxJava Consumer that forwards each accepted value.
 */
package app.search.viewmodel

import io.reactivex.functions.Consumer

class Function1Consumer(val listener: (Any) -> Unit) : Consumer<Any> {
    override fun accept(t: Any) {
        listener(t)
    }
}

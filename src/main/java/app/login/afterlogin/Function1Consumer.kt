/*
 * Adapts a Kotlin lambda to RxJava's Consumer, passing each value through.
 */
package app.login.afterlogin

import io.reactivex.functions.Consumer

class Function1Consumer<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        function(t)
    }
}

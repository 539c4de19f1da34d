/*
 * An RxJava Consumer that forwards each value to action; every kind value calls it the same way.
 */
package app.search.viewmodel

import io.reactivex.functions.Consumer

class SwitchingConsumer(
    private val kind: Int,
    private val action: (Any) -> Unit
) : Consumer<Any> {
    override fun accept(t: Any) = when (kind) {
        0 -> action(t as Any)
        else -> { action(t) }
    }
}

/*
 * RxJava Consumer that forwards each Unit signal to a SidebarLoadCompleteHandler.
 */
package app.sidebar

import io.reactivex.functions.Consumer

class SidebarLoadCompleteConsumer(private val function: SidebarLoadCompleteHandler) : Consumer<Unit> {
    override fun accept(t: Unit) = function(t)
}

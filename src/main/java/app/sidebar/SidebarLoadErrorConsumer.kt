/*
 * RxJava Consumer that passes each error to a SidebarLoadErrorHandler.
 */
package app.sidebar

import io.reactivex.functions.Consumer

class SidebarLoadErrorConsumer(private val function: SidebarLoadErrorHandler) : Consumer<Throwable> {
    override fun accept(t: Throwable) = function(t)
}

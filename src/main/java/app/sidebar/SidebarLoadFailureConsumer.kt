/*
 * RxJava Consumer that passes each error to a SidebarLoadFailureHandler.
 */
package app.sidebar

import io.reactivex.functions.Consumer

class SidebarLoadFailureConsumer(private val function: SidebarLoadFailureHandler) : Consumer<Throwable> {
    override fun accept(t: Throwable) = function(t)
}

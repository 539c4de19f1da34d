/*
 * RxJava Action that calls the listener's onLoadFinished each time it runs.
 */
package app.sidebar

import io.reactivex.functions.Action

class ApisListenerAction(private val listener: SidebarRepo.SidebarListener) : Action {
    override fun run() = listener.onLoadFinished()
}

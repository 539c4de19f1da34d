/*
 * For type 0, makes a CmsView notify its visible holders; for any other type, tells every listener
 * of the host's owner that the owner's instance has data ready.
 */
package app.cms.view

import host.ListenerHost

internal class DispatchRunnable(private val target: Any, private val type: Int) : Runnable {

    override fun run() {
        when(type) {
            0 -> (target as CmsView).notifyVisibleHolders()
            else-> (target as ListenerHost).let {
                for (l in it.owner.listeners) {
                    l.onDataReady(it.owner.instance)
                }
            }
        }
    }
}

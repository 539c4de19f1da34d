/*
 * Declares a holder of view-state observers, which are told about item changes, visible position
 * ranges and lifecycle events.
 */
package app.cms.view

import androidx.lifecycle.Lifecycle

interface ViewStateObservable {

    val observers: ArrayList<ViewStateObserver>

    interface ViewStateObserver {

        fun onItemsChanged(list: ArrayList<*>)

        fun onVisibleRange(firstPos: Int, lastPos: Int)

        fun onLifecycleEvent(state: Lifecycle.Event)
    }

    fun addObserver(observer: ViewStateObserver)
}

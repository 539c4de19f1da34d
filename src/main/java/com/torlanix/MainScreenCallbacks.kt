package com.torlanix

import routing.Router

/**
 * Actions the main screen offers to popups and other callers.
 */
interface MainScreenCallbacks {
    val router: Router

    fun showPopup(type: PopupDispatcher.PopupType)

    fun refresh()

    fun clearState()
}

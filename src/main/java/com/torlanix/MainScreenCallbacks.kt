package com.torlanix

import androidx.lifecycle.LiveData

/**
 * Actions the main screen offers to popups and other callers.
 */
interface MainScreenCallbacks {
    /** The popup dispatcher's turn for the order reminder (PopupDispatcher.telriNexEvent). */
    val router: LiveData<Unit>

    fun showPopup(type: PopupDispatcher.PopupType)

    fun refresh()

    fun clearState()
}

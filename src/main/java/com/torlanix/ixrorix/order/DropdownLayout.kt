package com.torlanix.ixrorix.order

/** The staff boards' drop-down filter panel's listeners: [OnRefreshListener] is told when the list should load again. */
class DropdownLayout private constructor() {
    fun interface OnRefreshListener {
        fun refreshIxroRix()
    }
}

package com.torlanix.search.result.orderv2

import app.navigation3.SortOption

/** Implemented by the screen that opens the order sheet: told which order the shopper tapped. */
internal interface OrderCallback {
    fun onClick(dialog: OrderBottomSheetDialogFragment, sortOption: SortOption)
}

package com.torlanix.navigationpage.multilayer

import app.navigation2.MultiLayerNavigationViewModel
import app.sidebar.FirstVisibleStatus
import app.sidebar.SidebarStatusStore

/** Keeps the first layer's resting scroll position, so the page opens there next time (SidebarStatusStore.primaryStatus). */
class FirstLayerExpandHandler(
    private val viewModel: MultiLayerNavigationViewModel
) : (FirstVisibleStatus) -> Unit {
    override fun invoke(status: FirstVisibleStatus) {
        SidebarStatusStore.primaryStatus = status
    }
}

package com.torlanix.navigationpage.multilayer

import app.navigation2.MultiLayerContentViewModel
import app.sidebar.FirstVisibleStatus
import app.sidebar.SidebarStatusStore

/** Keeps the content pane's resting scroll position (the view model's refereeSource and SidebarStatusStore.secondaryStatus). */
class SidebarSelectHandler(
    private val viewModel: MultiLayerContentViewModel
) : (FirstVisibleStatus) -> Unit {
    override fun invoke(status: FirstVisibleStatus) {
        viewModel.refereeSource = status
        SidebarStatusStore.secondaryStatus = status
    }
}

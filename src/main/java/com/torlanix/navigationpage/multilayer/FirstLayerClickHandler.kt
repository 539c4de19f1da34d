package com.torlanix.navigationpage.multilayer

import app.navigation2.MultiLayerNavigationViewModel
import navigation.NavigationItemData
import navigation.NavigationTarget
import sidebar.SidebarItem

/**
 * A tap on a first-layer row: the row becomes the selected one, the content pane shows what it holds
 * (selectLayer), the tap is tracked with the row's record (layerFocus), and a category row opens its
 * product list (its click data, pageEvents).
 */
class FirstLayerClickHandler(
    private val viewModel: MultiLayerNavigationViewModel
) : (SidebarItem.NormalItem) -> Unit {
    override fun invoke(item: SidebarItem.NormalItem) {
        viewModel.setFirstLayer(selectedItem = item)
        viewModel.selectLayer(item)
        viewModel.layerFocus.value = item.extraData
        ((item.clickData as? NavigationItemData.Nav)?.target as? NavigationTarget.Category)?.let {
            viewModel.pageEvents.value = categoryPage(it)
        }
    }
}

package com.torlanix.navigationpage.multilayer

import androidx.lifecycle.viewModelScope
import app.navigation2.GetAppRefereeProfileJob
import app.navigation2.MultiLayerContentViewModel
import kotlinx.coroutines.launch
import navigation.NavigationItemData
import navigation.NavigationTarget
import navigation.SidebarRecord

/**
 * A tap on the content pane's entry: tracked with its record (pageState); a dialog entry opens its dialog
 * (refereeEvent), the referee entry loads the shopper's referee (GetAppRefereeProfileJob, with the progress bar),
 * the LINE entry opens its link (shareLinkEvent).
 */
class SidebarSectionHandler(
    private val viewModel: MultiLayerContentViewModel
) : (NavigationItemData, SidebarRecord) -> Unit {
    override fun invoke(data: NavigationItemData, record: SidebarRecord) {
        viewModel.pageState.value = record
        when (data) {
            is NavigationItemData.Dialog -> viewModel.refereeEvent.value = data.type
            is NavigationItemData.Referee -> {
                viewModel.loadingState.value = true
                viewModel.viewModelScope.launch { GetAppRefereeProfileJob(true, viewModel).run() }
            }
            is NavigationItemData.Nav -> (data.target as? NavigationTarget.AddLine)?.let { viewModel.shareLinkEvent.value = it.url }
        }
    }
}

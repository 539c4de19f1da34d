package com.torlanix.navigationpage.multilayer

import androidx.lifecycle.viewModelScope
import app.deeplink.RouteNavigation
import app.navigation.AppNavigator
import app.navigation.NavigationAction2
import app.navigation2.GetAppRefereeProfileJob
import app.navigation2.MultiLayerContentViewModel
import app.route.contentRedirectRouteFull
import app.route.telreMexBundleFull
import app.route.telreMexFragmentName
import kotlinx.coroutines.launch
import navigation.NavigationItemData
import navigation.NavigationTarget
import navigation.SidebarRecord

/**
 * A tap on the content pane's entry: tracked with its record (pageState); a dialog entry opens its dialog
 * (refereeEvent), the referee entry loads the shopper's referee (GetAppRefereeProfileJob, with the progress bar),
 * the LINE entry opens its link (shareLinkEvent), a category (a sub-category row) its product list, an article,
 * album or video entry its list and the invite entry the invite code page (eventQueue).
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
            is NavigationItemData.Nav -> when (val target = data.target) {
                is NavigationTarget.AddLine -> viewModel.shareLinkEvent.value = target.url
                is NavigationTarget.Category -> viewModel.eventQueue.value = categoryPage(target)
                is NavigationTarget.Content -> viewModel.eventQueue.value = AppNavigator.buildInfoModuleList(target.type, target.title)
                is NavigationTarget.InviteCode -> viewModel.eventQueue.value = RouteNavigation(contentRedirectRouteFull("com.torlanix.base.router.args.InviteCodeFragment"))
                else -> Unit
            }
        }
    }
}

/** The product list of the sidebar's category [target]. */
internal fun categoryPage(target: NavigationTarget.Category): NavigationAction2 =
    RouteNavigation(contentRedirectRouteFull(telreMexFragmentName(), telreMexBundleFull(target.categoryId)))

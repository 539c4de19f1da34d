package com.torlanix.navigationpage.multilayer

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import app.action.ContentFragmentLaunchAction
import app.deeplink.RouteNavigation
import app.navigation.AppNavigator
import app.navigation.NavigationAction2
import app.navigation2.GetAppRefereeProfileJob
import app.navigation2.MultiLayerContentViewModel
import app.route.contentRedirectRouteFull
import app.route.telreMexBundleFull
import app.route.telreMexFragmentName
import app.settings.AppConfig
import com.torlanix.base.router.args.O2OLocationListFragmentArgs
import com.torlanix.pelsato.newlocation.O2OLocationListFragment
import com.torlanix.reward.RewardPointListFragment
import com.torlanix.settings.SettingsFragment
import com.torlanix.shopinformation.ShopInformationTabFragment
import com.torlanix.switchCurrency.SwitchCurrencyFragment
import com.torlanix.switchlang.SwitchLangFragment
import kotlinx.coroutines.launch
import navigation.NavigationItemData
import navigation.NavigationTarget
import navigation.SidebarRecord

/**
 * A tap on the content pane's entry: tracked with its record (pageState); a dialog entry opens its dialog
 * (refereeEvent), the referee entry loads the shopper's referee (GetAppRefereeProfileJob, with the progress bar),
 * the LINE entry opens its link (shareLinkEvent), a category (a sub-category row) its product list, an article,
 * album or video entry its list, the invite entry the invite code page and the menu's other entries (reward points,
 * stores (the shop's, as the app's other store-list links give it), about us, settings, language, currency) their pages
 * as NavigationPageViewModel's rows name them (eventQueue).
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
                is NavigationTarget.RewardPoint -> viewModel.eventQueue.value = contentPage(RewardPointListFragment::class.java, bundleOf("rewardpointFragment.tab.key" to 0))
                is NavigationTarget.StoreInfo -> viewModel.eventQueue.value = contentPage(O2OLocationListFragment::class.java, O2OLocationListFragmentArgs(AppConfig.minAppVersion).toBundle())
                is NavigationTarget.AboutUs -> viewModel.eventQueue.value = contentPage(ShopInformationTabFragment::class.java)
                is NavigationTarget.Settings -> viewModel.eventQueue.value = contentPage(SettingsFragment::class.java)
                is NavigationTarget.Language -> viewModel.eventQueue.value = contentPage(SwitchLangFragment::class.java)
                is NavigationTarget.Currency -> viewModel.eventQueue.value = contentPage(SwitchCurrencyFragment::class.java)
            }
        }
    }
}

/** The product list of the sidebar's category [target]. */
internal fun categoryPage(target: NavigationTarget.Category): NavigationAction2 =
    RouteNavigation(contentRedirectRouteFull(telreMexFragmentName(), telreMexBundleFull(target.categoryId)))

/** The page [target] with [args] in the content holder (ContentFragmentLaunchAction), as the sidebar's rows open theirs. */
internal fun contentPage(target: Class<*>, args: Bundle = Bundle()): NavigationAction2 = object : NavigationAction2 {
    override fun shouldIntercept() = false
    override fun navigate(context: Context) = ContentFragmentLaunchAction.forTarget(target).also { it.arguments = args }.launch(context)
}

package app.navigation2

import app.resources.StringIds
import app.sidebar.SidebarDataModel
import app.sidebar.SidebarModelFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import navigation.NavigationItemData
import navigation.NavigationItemState
import navigation.NavigationTarget
import navigation.SidebarRecord
import sidebar.SidebarItem
import sidebarmodel.NavigationItem
import sidebarmodel.NavigationItemType

/**
 * The sidebar's first layer from the server (SidebarLoadCoroutine): each model the sidebar query
 * gives becomes the rows: the shop's categories (one row a category, its sub-categories and layer shown in
 * the content area) placed by the configured module order ([MultiLayerNavigationViewModel.buildSidebarItems]),
 * then the menu ([SidebarMenuBuilder.buildItems]) with the referee entry when the query's remote
 * config switches it on.
 */
class PaymentPresenter(
    private val upstream: SidebarModelFlow,
    private val viewModel: MultiLayerNavigationViewModel,
    private val isShowLanguage: Boolean,
    private val isShowCurrency: Boolean,
) : Flow<List<SidebarItem>> {

    override suspend fun collect(collector: FlowCollector<List<SidebarItem>>) {
        upstream.collect { model ->
            collector.emit(
                viewModel.buildSidebarItems(categoryItems(model)) +
                    viewModel.listGenerator.buildItems(isShowLanguage, isShowCurrency, model.refereeEnabled == true)
            )
        }
    }

    /** One row a category, unless the CMS switches the category menu off. */
    private fun categoryItems(model: SidebarDataModel): List<SidebarItem> {
        if (model.attributes?.categoryMenuSwitch?.isTurnOn == false) return emptyList()
        val context = viewModel.listGenerator.itemCreator.context
        return model.categories.orEmpty().map { category ->
            val title = category.name.orEmpty()
            val analytics = SidebarRecord(
                category = context.getString(StringIds.fa_side_bar_nav_menu),
                action = title,
            )
            // its sub-categories, one text row each in the content area's three-column grid
            val subCategories = category.childList.map { child ->
                val name = child.name.orEmpty()
                NavigationItem(
                    actionType = NavigationItemData.Nav(NavigationTarget.Category(child.categoryId, name)),
                    record = analytics.copy(label = name),
                    columns = 3,
                    type = NavigationItemType.Text,
                    value = child.categoryId.toString(),
                )
            }
            SidebarItem.NormalItem(
                title = title,
                clickData = NavigationItemData.Nav(NavigationTarget.Category(category.categoryId, title)),
                stateData = NavigationItemState.Layer(category.categoryId, subCategories),
                extraData = analytics,
            )
        }
    }
}

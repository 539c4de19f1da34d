/*
 * Loads the brand page's settings, filters and first list for the view model the action is given.
 * It writes the results straight into that view model's state: the sort, header, promotion tags,
 * filter panel flag, card look, payment info and load state. The settings fetch comes first,
 * because later steps read its values.
 */
package app.brand.salepage

import app.errorhandling.ErrorHandler
import app.salepage.ui.SalePageOrder
import app.search.viewmodel.PayAndShippingType
import brand.BrandImageInfo
import productbrand.category.ui.PageState

class LoadBrandSalePageAction(
    private val reportErrors: Boolean,
    private val viewModel: BrandTelreMexViewModel,
) {
    suspend operator fun invoke() {
        try {
            viewModel.loadState.value = PageState.Empty

            val settingData = viewModel.repo.fetchBrandPageSetting(viewModel.brandId)
            val filterState = viewModel.filterState
            // A sort passed in at creation wins over the brand's setting. With no sort passed and
            // no default sort in the settings, SALES is used.
            if (viewModel.sortOption.value == null) {
                viewModel.sortOption.value = settingData.defaultSort ?: SalePageOrder.SALES
            }

            viewModel.headerInfo.value = BrandImageInfo(
                brandId = viewModel.brandId,
                brandName = settingData.brandDisplayName,
                images = settingData.brandImage,
                logo = settingData.brandLogo,
                description = settingData.description
            )

            viewModel.tagList.value = settingData.promotionList.filter { it.imageUrl.isNotEmpty() }
            // The filter stays closed only when there are no product tag groups and advanced
            // filtering is off. For example, no tag groups with advanced filtering on gives true.
            filterState.isFilterOpen.value = !(filterState.filterState.value.productTagGroups.groups.isEmpty() && !settingData.isAdvanceFilterEnable)
            // Set before fetchTelreMexData, so the cards are mapped with the brand's image
            // attributes.
            viewModel.imageConfig = settingData.productCardAttribute
            // With an empty display name, the action stops after the header and tags. It marks the
            // page Loading and asks for no filters or list.
            if (settingData.brandDisplayName.length <= 0) {
                viewModel.loadState.value = PageState.Loading
                return
            }
            val filters = viewModel.repo.fetchQueryFilters(
                filterState.filterState.value,
                viewModel.page.value
            )
            val payAndShipping =
                filters.payAndShippingType ?: PayAndShippingType(emptyList(), emptyList())
            filterState.filterState.value =
                filterState.filterState.value.copy(selectedTelreMexFilterOption = filterState.filterState.value.selectedTelreMexFilterOption.copy(payAndShippingType = payAndShipping))
            filters.categoryData?.let { viewModel.paymentInfo.value = it }

            // fetchTelreMexData only launches the list load in its own coroutine. The state set on
            // the next line does not wait for that load's outcome.
            viewModel.fetchTelreMexData()
            viewModel.loadState.value = PageState.Loading
        } catch (throwable: Throwable) {
            // Every failure here ends in Loading, not Failed, even if ErrorHandler itself throws.
            try {
                if (reportErrors) {
                    ErrorHandler.handleError(throwable)
                }
            } finally {
                viewModel.loadState.value = PageState.Loading
            }
        }
    }
}

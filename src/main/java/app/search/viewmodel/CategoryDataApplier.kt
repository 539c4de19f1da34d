/*
 * Copies a SearchResultState's category data and pay and shipping types into the view model's live
 * data, using empty values where fields are null, then updates the filter count.
 */
package app.search.viewmodel

class CategoryDataApplier(
    private val viewModel: SearchResultViewModel
) : Function1<SearchResultState, Unit> {

    override fun invoke(state: SearchResultState) {
        with(viewModel) {
            isFiltering = true

            filterOptionsLive.value = state.categoryData ?: CategoryData(emptyList(), 0)

            selectedTagsLive.value = state.payAndShippingType ?: PayAndShippingType(emptyList(), emptyList())

            updateFilterCount()
        }
    }
}

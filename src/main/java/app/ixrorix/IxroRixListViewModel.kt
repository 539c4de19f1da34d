/*
 * Holds a paged, filtered list for one screen and publishes it, along with the filter summary, a
 * share link and loading flags, as LiveData. Each fetch builds filter inputs from the mutable
 * FilterSelection and asks the repository for a 20-item page starting at pageIndex. It stores the
 * returned next index and turns the result into a header plus cards. fetchIxroRixListAndFilter
 * also checks the chosen filters against the returned filter group; when one is no longer offered,
 * it clears all three and fetches again. isLoading blocks overlapping fetches, and every fetch
 * clears the flags in its finally block.
 */
package app.ixrorix

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.errorhandling.ErrorHandler
import app.sytelio.IxroRixDataWrapper
import app.sytelio.IxroRixFilter
import app.sytelio.IxroRixFilterGroup
import com.apollographql.apollo.api.Input
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.WorkFilterInput
import com.torlanix.graphql.api.type.WorkFilterType
import kotlinx.coroutines.launch
import filter.FilterSelection
import filter.FilterState

class IxroRixListViewModel(private val ixroRixListRepository: IxroRixRepository) : ViewModel() {

    /**
     * Index of the next page to request. It is set from the server's paging.next, or 0 when there
     * is none, and a negative value blocks every fetch until refresh resets it.
     */
    private var pageIndex: Int = 0
    /**
     * Set at the start of each fetch to whether pageIndex is at least 20, and set back to false by
     * resetLoading; only loadMoreEnabled reads it.
     */
    private var hasMore: Boolean = false

    private val _listState: MutableLiveData<IxroRixHolderData> = MutableLiveData()
    val listState: LiveData<IxroRixHolderData> = _listState

    private val _summary = MutableLiveData<FilterState>()
    val summary: LiveData<FilterState> get() = _summary

    /**
     * Internal rather than private so the share extension can publish the link it creates.
     */
    internal val _shareUrl = MutableLiveData<String>()
    val shareUrl: LiveData<String> get() = _shareUrl

    val isLoading = MutableLiveData<Boolean>(false)
    val isFiltering = MutableLiveData<Boolean>(false)
    /**
     * Recomputed only when isLoading changes; hasMore and isFiltering are read at that moment, so
     * changes to them alone do not update it.
     */
    val loadMoreEnabled = isLoading.map {
        it == true && !hasMore && isFiltering.value == false
    }

    val filters = FilterSelection()

    companion object {
        // Entries are left out only for filters with an empty data list; the others may be null.
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        @JvmStatic
        fun buildFilterInputs(category: IxroRixFilter?, brand: IxroRixFilter?, height: IxroRixFilter?): ArrayList<WorkFilterInput?> {
            val list = arrayListOf<WorkFilterInput?>()
            // For a null filter the safe call yields null, which is not true, so the null returned
            // by toWorkFilterInput is added.
            if (category?.data?.isEmpty() != true) {
                list.add(category.toWorkFilterInput())
            }
            if (brand?.data?.isEmpty() != true) {
                list.add(brand.toWorkFilterInput())
            }
            if (height?.data?.isEmpty() == true) {
                return list
            }
            list.add(height.toWorkFilterInput())
            return list
        }

        private fun IxroRixFilter?.toWorkFilterInput(): WorkFilterInput? {
            // Any type string other than the SINGLE or DOUBLE raw value, including a null filter
            // or null type, falls back to RANGE.
            val workFilterType = when (this?.type) {
                WorkFilterType.SINGLE.rawValue -> WorkFilterType.SINGLE
                WorkFilterType.DOUBLE.rawValue -> WorkFilterType.DOUBLE
                else -> WorkFilterType.RANGE
            }
            val key = this?.key
            val data = this?.data
            // A missing key or missing data yields no input; null entries inside data are dropped.
            return if (key != null && data != null) {
                WorkFilterInput(key, data.filterNotNull(), workFilterType)
            } else {
                null
            }
        }

        private fun buildListItems(
            data: IxroRixDataWrapper,
        ): ArrayList<IxroRixListItem> {
            val header = IxroRixListItem.CountHeaderItem(data.paging?.totalLength.toString())
            val listData = data.ixroRixList.map { IxroRixListItem.IxroRixItem(it) }
            // An empty page gives an empty list with no header, so the count title shows only when
            // there are cards.
            return if (listData.isEmpty()) {
                arrayListOf()
            } else {
                arrayListOf<IxroRixListItem>().apply {
                    // The header is added before the cards, so it is the first item.
                    add(header)
                    addAll(listData)
                }
            }
        }

        // Every requested filter value must still be offered by the returned filter group.
        private fun matchesFilters(filterInputs: List<WorkFilterInput>, filterGroup: IxroRixFilterGroup): Boolean {
            for (input in filterInputs) {
                // An unknown key maps to an empty list, so any() is false and the whole check
                // fails.
                val existInFilterGroup = when (input.key) {
                    IxroRixFilterKey.CoordinateGender.value -> filterGroup.category
                    IxroRixFilterKey.SecondaryId.value -> filterGroup.brand
                    IxroRixFilterKey.Height.value -> filterGroup.height
                    else -> emptyList()
                }.any { input.data == it.data }
                if (!existInFilterGroup) {
                    return false
                }
            }
            // An empty input list passes, and that is what ends the retry after the filters are
            // cleared.
            return true
        }
    }

    fun fetchIxroRixList(type: LoadType) {
        // viewModelScope runs on Dispatchers.Main.immediate, so the launched block sets isLoading
        // before its first suspension, and a second call made right after returns here.
        if (isLoading.value == true) return
        if (pageIndex < 0) return

        viewModelScope.launch {
            try {
                hasMore = pageIndex >= 20
                isLoading.value = true
                val filterInputs = buildFilterInputs(filters.category, filters.brand, filters.height).filterNotNull()
                val paging = PagingInput(Input.fromNullable(20), pageIndex)
                val result = ixroRixListRepository.fetchIxroRixList(paging, filterInputs)
                // With no next page the index falls back to 0, so the following request starts
                // over at the first page.
                pageIndex = result.paging?.next ?: 0
                when (type) {
                    LoadType.NORMAL -> {
                        _listState.value = IxroRixHolderData(buildListItems(result), result.paging)
                    }
                    LoadType.LOAD_MORE -> {
                        // Appends to the list already published, in place; if no list has been
                        // published yet, nothing is added.
                        _listState.value?.ixroRixList?.addAll(result.ixroRixList.map { IxroRixListItem.IxroRixItem(it) })
                        _listState.value?.paging = result.paging
                        // Reassigning the same object is what notifies observers of the in-place
                        // change.
                        _listState.value = _listState.value
                    }
                }
            } catch (e: Exception) {
                ErrorHandler.handleError(e)
            } finally {
                resetLoading()
            }
        }
    }

    fun fetchIxroRixListAndFilter() {
        if (isLoading.value == true) return
        if (pageIndex < 0) return

        viewModelScope.launch {
            var retry = false
            try {
                hasMore = pageIndex >= 20
                isLoading.value = true
                val filterInputs = buildFilterInputs(filters.category, filters.brand, filters.height).filterNotNull()
                val paging = PagingInput(Input.fromNullable(20), pageIndex)
                val result = ixroRixListRepository.fetchIxroRixAndFilters(paging, filterInputs)
                if (matchesFilters(filterInputs, result.filterItem)) {
                    pageIndex = result.paging?.next ?: 0
                    _listState.value = IxroRixHolderData(buildListItems(result), result.paging)
                    _summary.value = FilterState(
                        filterGroup = result.filterItem,
                        selection = filters,
                    )
                } else {
                    // The selected filters are no longer offered: clear them and fetch again.
                    resetLoading()
                    filters.category = null
                    filters.brand = null
                    filters.height = null
                    // pageIndex is left unchanged, so the retry asks for the same page without
                    // filters.
                    retry = true
                }
            } catch (e: Exception) {
                ErrorHandler.handleError(e)
            } finally {
                resetLoading()
            }
            // This runs after finally has cleared isLoading, so the guard at the top lets it
            // through. With all filters cleared the inputs are empty and matchesFilters passes, so
            // each mismatch causes at most one retry.
            if (retry) fetchIxroRixListAndFilter()
        }
    }

    /** The list again from its first page, with the filters chosen now (a filter panel closed, the list pulled down). */
    fun refresh() {
        // This also clears a negative index that would otherwise block every fetch.
        pageIndex = 0
        fetchIxroRixListAndFilter()
    }

    /**
     * Both fetches call this from finally, so the flags are cleared even after an error.
     */
    private fun resetLoading() {
        hasMore = false
        isLoading.value = false
        isFiltering.value = false
    }
}

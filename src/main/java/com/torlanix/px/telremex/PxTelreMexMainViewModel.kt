/*
 * Holds the sale page's category and sub category selection state as LiveData, next to lazily
 * created event channels for toasts, loading, refresh and errors. fetchCategoryList loads
 * categories from the repository, selects the one whose id or one of whose sub categories matches
 * the request, and builds each sub category list with an entry for the category itself at index 0.
 * When nothing matches, it falls back to category id 0 and sends a no-match event. selectCategory
 * and selectSubCategory rewrite the selection flags, and the next/previous helpers step through
 * the selected sub category list. It also loads shopping cart quantities and sends a category
 * switch analytics event.
 */
package com.torlanix.px.telremex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import analytics.AnalyticsTracker
import base.R
import app.category.SubCategoryWrapper
import app.cookie.RetailStorePrefs
import app.errorhandling.ErrorHandler
import app.livedata.NonNullMutableLiveData
import app.livedata.TrackedMediatorLiveData
import app.livedata.refreshLiveData
import app.lifecycle.gate.MutableLiveData2
import app.resources.StringIds
import app.salepage.ServiceType
import app.telremex.callbacks.CategoryNoMatch
import app.telremex.callbacks.ShowToast as ShowToastEvent
import app.telremex.paging.OrderByDataWrapper
import app.telremex.paging.PxTelreMexRepository
import app.telremex.paging.TelreMexDataSourceFactory
import app.telremex.paging.TelreMexItem
import app.telremex.paging.ShoppingCartProductQty
import com.torlanix.px.telremex.data.ServicePageWrapper
import kotlinx.coroutines.launch
import productbrand.category.PxCategoryWrapper as CategoryWrapper

class PxTelreMexMainViewModel(
    internal val repo: PxTelreMexRepository,
) : ViewModel() {

    /**
     * Each event channel is created on the first read of .value, and every later read returns the
     * same instance.
     */
    val loadingEvent = lazy { MutableLiveData2<Any>() }
    val toastEvent = lazy { MutableLiveData2<Any>() }
    val refreshEvent = lazy { MutableLiveData2<Any>() }
    val errorEvent = lazy { MutableLiveData2<Any>() }
    val selectionEvent = lazy { MutableLiveData2<Any>() }
    val categoryList = NonNullMutableLiveData<List<CategoryWrapper>>(emptyList())
    val categoryListFlow = categoryList
    val subCategoryList = NonNullMutableLiveData<List<SubCategoryWrapper>>(emptyList())
    val subCategoryListFlow = subCategoryList
    val layoutModeLazy = lazy { MutableLiveData<LayoutMode>() }
    /**
     * Reading .value here creates the lazy at construction, so layoutMode and layoutModeLazy.value
     * are the same LiveData.
     */
    val layoutMode = layoutModeLazy.value

    val pageEventSubject = TrackedMediatorLiveData<OrderByDataWrapper>()
    val pageEvents = pageEventSubject

    val servicePageList = MutableLiveData<List<ServicePageWrapper>>()
    val servicePageListLiveData = servicePageList
    /**
     * Both maps are HashMaps keyed by ServicePageWrapper, so lookups depend on that type's equals
     * and hashCode.
     */
    val pageStateMap = hashMapOf<ServicePageWrapper, TelreMexDataSourceFactory>()
    val pagedListMap = hashMapOf<ServicePageWrapper, TrackedMediatorLiveData<PagedList<TelreMexItem<*>>>>()
    val toastMessage = MutableLiveData2<String>()
    val toastMessages = toastMessage

    val productQtyList = MutableLiveData<List<ShoppingCartProductQty>>(ArrayList())
    val productQtyListLiveData = productQtyList

    fun fetchCategoryList(
        selectedCategoryId: Int,
        serviceType: ServiceType,
        refresh: Boolean,
        checkCategoryMessage: Boolean,
    ) {
        // Runs in viewModelScope, so the work is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            try {
                var isSubCategoryMatch = false
                var hasSelectedCategory = false

                // The list is cleared first, and a matching category's list is posted after it, so
                // the later post wins. If nothing matches, the fallback fills the list.
                subCategoryList.postValue(emptyList())

                // Example: for selectedCategoryId 12, if category 5 has sub category 12, then
                // category 5 is selected, its entry 12 is flagged, and its leading entry is not.
                val cateList = repo.getCategoryList(serviceType.name).map {
                    val isSelectedCategory = it.categoryId == selectedCategoryId
                    // Also true when one of the category's sub categories is the selected one
                    var isCategorySelected = isSelectedCategory

                    val cateSubList = it.subCategoryList.map { subItem ->
                        val isSelectedSubCategory = subItem.categoryId == selectedCategoryId

                        if (isSelectedSubCategory) {
                            isSubCategoryMatch = true
                            isCategorySelected = true
                        }

                        SubCategoryWrapper(
                            categoryId = subItem.categoryId,
                            categoryName = subItem.name,
                            displayName = subItem.name,
                            isSelected = isSelectedSubCategory,
                        )
                    }.toMutableList()

                    // Stands for the whole category and is selected only when the requested id is
                    // the category's own id.
                    val allCategory = SubCategoryWrapper(
                        categoryId = it.categoryId,
                        categoryName = it.name,
                        displayName = repo.context.resources.getString(
                            R.string.px_salepage_list_sub_category_all
                        ),
                        isSelected = isSelectedCategory,
                    )

                    // Keeping it at index 0 makes getPreviousSubCategoryId return null when the
                    // whole category is selected.
                    cateSubList.add(0, allCategory)

                    if (isCategorySelected) {
                        hasSelectedCategory = true
                        // If more than one category matches, the list posted last is the one
                        // observers see.
                        subCategoryList.postValue(cateSubList)
                    }

                    CategoryWrapper(
                        categoryId = it.categoryId,
                        name = it.name,
                        subCategoryList = cateSubList,
                        isSelected = isCategorySelected,
                    )
                }

                // A sub category match always sets hasSelectedCategory too, so this branch runs
                // only when no category or sub category matched.
                if (!hasSelectedCategory && !isSubCategoryMatch) {
                    // If no category has id 0, nothing is flagged here.
                    cateList.find { it.categoryId == 0 }?.isSelected = true

                    // selectCategory reads categoryList.value, so cateList is set synchronously
                    // first; it is also posted again below.
                    categoryList.value = cateList
                    // Selects category 0 and, through selectSubCategory, flags the entry with id
                    // 0, which is that category's leading entry.
                    selectCategory(0)
                    toastEvent.value.postValue(CategoryNoMatch(defaultCategoryId = 0))

                    if (checkCategoryMessage) {
                        // Sent only when the caller asks for it. The text names the service type
                        // read from RetailStorePrefs.
                        loadingEvent.value.postValue(
                            ShowToastEvent(
                                message = getServiceTypeNotMatchMessage(
                                    this@PxTelreMexMainViewModel,
                                    serviceType,
                                )
                            )
                        )
                    }
                }

                // Posted last, so it replaces a still-pending post from selectCategory with
                // cateList, where category 0 was flagged in place.
                categoryList.postValue(cateList)

                if (refresh) {
                    refreshEvent.value.refreshLiveData()
                }
            } catch (e: Throwable) {
                // Any failure, including one from the repository, goes to ErrorHandler, and values
                // already posted are kept.
                ErrorHandler.handleError(e)
            }
        }
    }

    /**
     * Reads categoryList.value synchronously and copies every category with a new flag. Example:
     * for ids 0, 3 and 7 with 3 selected, only 3 becomes true. If no id matches, all become false
     * and the sub category list is left alone. The sub category update is posted from a coroutine,
     * so it lands after this returns.
     */
    fun selectCategory(selectedCategoryId: Int) {
        val updatedCategoryList = categoryList.value.map { category ->
            if (category.categoryId == selectedCategoryId) {
                return@map category.copy(isSelected = true).also {
                    selectSubCategory(selectedCategoryId, category.subCategoryList)
                }
            }

            category.copy(isSelected = false)
        }

        categoryList.postValue(updatedCategoryList)
    }

    fun fetchShoppingCartProductQty() {
        viewModelScope.launch {
            // A failure is dropped without a report, and the previous quantities stay.
            runCatching {
                repo.fetchShoppingCartQty()
            }.onSuccess {
                productQtyList.postValue(it.toMutableList())
            }
        }
    }

    /**
     * Example: for entries [5, 12, 13] with 12 selected, the result is 13. With 13 selected, or
     * with none selected, the result is null.
     */
    fun getNextSubCategoryId(): Int? {
        val currentSubCategoryIndex = subCategoryList.value.indexOfFirst { it.isSelected }

        return if (currentSubCategoryIndex == -1 ||
            currentSubCategoryIndex == subCategoryList.value.size - 1
        ) {
            null
        } else {
            subCategoryList.value[currentSubCategoryIndex + 1].categoryId
        }
    }

    /**
     * Returns null when no entry is selected or when the leading whole-category entry is selected.
     */
    fun getPreviousSubCategoryId(): Int? {
        val currentSubCategoryIndex = subCategoryList.value.indexOfFirst { it.isSelected }

        return if (currentSubCategoryIndex <= 0) {
            null
        } else {
            subCategoryList.value[currentSubCategoryIndex - 1].categoryId
        }
    }

    fun getSelectedSubCategory(): SubCategoryWrapper? {
        return subCategoryList.value.find { it.isSelected }
    }

    enum class LayoutMode {
        Linear,
        Grid,
    }

    /**
     * The event name and category label come from string resources, and the switch name is sent as
     * the parameter value.
     */
    fun trackCategorySwitch(categorySwitchName: String) {
        AnalyticsTracker.instance.trackCustomEvent(
            eventName = repo.context.getString(StringIds.fa_sale_page_category_switch_mode),
            paramName = null,
            paramValue = categorySwitchName,
            event1 = repo.context.getString(StringIds.fa_sale_page_category),
            event2 = null,
            event3 = null,
        )
    }

    companion object {
        @JvmStatic
        private fun getServiceTypeNotMatchMessage(
            viewModel: PxTelreMexMainViewModel,
            serviceType: ServiceType,
        ): String {
            val context = viewModel.repo.context
            // When no stored service has this type, the message is formatted with no service text.
            val serviceText: String = RetailStorePrefs.getInstance(context).getServiceList().find { it.type == serviceType }?.text ?: ""
            return context.resources.getString(R.string.px_salepage_list_service_not_match_category_message, serviceText)
        }

        @JvmStatic
        fun PxTelreMexMainViewModel.selectSubCategory(
            selectedCategoryId: Int,
            subCategoryList: List<SubCategoryWrapper> = this.subCategoryList.value,
        ) {
            viewModelScope.launch {
                try {
                    this@selectSubCategory.subCategoryList.postValue(
                        subCategoryList.map {
                            SubCategoryWrapper(
                                categoryId = it.categoryId,
                                categoryName = it.categoryName,
                                displayName = it.displayName,
                                isSelected = it.categoryId == selectedCategoryId,
                            )
                        }
                    )
                } catch (e: Throwable) {
                    ErrorHandler.handleError(e)
                }
            }
        }
    }
}

/*
 * Holds the filter sheet's FilterWrapper sections in LiveData and changes them only by mapping
 * every section through a chain of transforms. Clearing runs three transforms, which deselect
 * selection groups, deselect other groups and blank the price range texts, and then resets the
 * repository. Fetching and searching post loading and run continuation objects in viewModelScope.
 * The current selection is counted through the repository.
 */
package productfilter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.productfilter.FilterWrapper

class ProductFilterViewModel(
   val repository: ProductFilterDataSource? = null
) : ViewModel() {
    val tags = MutableLiveData<List<FilterWrapper>>()
    /**
     * This is the same object as tags, not a read-only view of it.
     */
    val tagsLiveData = tags
    val loading = MutableLiveData(false)
    val loadingLiveData = loading

    fun clearAllFilters() {
        applyTransforms(
            ClearProductTagFunction(this), 
            ClearOtherTagFunction(this),
            ClearPriceRangeFunction(this)
        )
        repository?.reset()
    }

    /** Loads the sheet's sections from the repository (loading shown meanwhile); errors are reported on the first fetch. */
    fun fetchTags(isInitialFetch: Boolean) {
        loading.postValue(true)
        viewModelScope.launch { FetchContinuation(isInitialFetch, this@ProductFilterViewModel).run() }
    }

    /**
     * Loads the further tag groups for [keyword] and merges the shown sections and the choices into
     * them (FetchMoreContinuation; loading shown meanwhile, errors reported).
     */
    fun searchQuery(keyword: String) {
        loading.postValue(true)
        viewModelScope.launch { FetchMoreContinuation(true, this@ProductFilterViewModel, keyword).run() }
    }

    fun getFilterResult(): CountProvider {
        // A null tags value counts as an empty list. A null repository yields EmptyFilterResult,
        // whose count is 0.
        return repository?.applyFilters(tags.value ?: emptyList()) ?: EmptyFilterResult()
    }

    fun applyTransforms(
        vararg transforms: (FilterWrapper) -> FilterWrapper
    ) {
        // Each section passes through the transforms in argument order; for example, clearing
        // applies the product, other and price clears to every section. If tags is null, an empty
        // list is posted.
        val newList = tags.value
            ?.map { 
                transforms.fold(it) { wrapper, transform -> transform(wrapper) }
            } ?: emptyList()
        // postValue sets the value later on the main thread, so tags.value may still hold the old
        // list right after this call.
        tags.postValue(newList)
    }

    class EmptyFilterResult : CountProvider {
        override fun count(): Int = 0
    }

    class ClearProductTagFunction(private val viewModel: ProductFilterViewModel) : (FilterWrapper) -> FilterWrapper {
        override fun invoke(source: FilterWrapper): FilterWrapper {
            if (source is FilterWrapper.FilterSelectionGroup) {
                val newTags = source.tags.map {
                    it.copyWithSelected(false)
                }
                // The group's own isSelected flag is cleared along with each of its tags.
                return source.copy(tags = newTags, isSelected = false)
            }
            return source
        }
    }

    class ClearOtherTagFunction(private val viewModel: ProductFilterViewModel) : (FilterWrapper) -> FilterWrapper {
        override fun invoke(source: FilterWrapper): FilterWrapper {
            if (source is FilterWrapper.FilterGroupWrapper) {
                val newTags = source.tags.map {
                    it.copyWithSelected(false)
                }
                // Unlike selection groups, no group-level flag is changed here.
                return source.copy(tags = newTags)
            }
            return source
        }
    }

    class ClearPriceRangeFunction(private val viewModel: ProductFilterViewModel) : (FilterWrapper) -> FilterWrapper {
        override fun invoke(source: FilterWrapper): FilterWrapper {
            if (source is FilterWrapper.PriceRangeWrapper) {
                // The bounds are kept, and the two string fields are set to empty strings.
                return FilterWrapper.PriceRangeWrapper(
                    source.priceLowerBound,
                    source.priceUpperBound,
                    "",
                    ""
                )
            }
            return source
        }
    }
}

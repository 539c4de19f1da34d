/*
 * Handles user actions in the product filter list by turning them into transforms on the
 * fragment's ProductFilterViewModel. A tag select is refused with a toast once the filter result
 * counts 20 or more. A toggle that really changes state is logged to analytics, with a label
 * picked from the type of the parent fragment's data source. Show-more taps run in the view
 * model's scope, with loading set around them. Price range changes apply a selection toggle
 * directly.
 */
package productfilter

import android.annotation.SuppressLint
import android.view.View
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.torlanix.productfilter.ProductFilterFragment
import product.filter.list.ProductFilterAdapter
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import app.galtemex.TelreMexFilterRepository
import app.productfilter.FilterWrapper
import searchfilter.SearchFilterDataSource

class ProductFilterTagListener(
    private val rootView: View,
    private val fragment: ProductFilterFragment
) : ProductFilterAdapter.ProductFilterListener {
    /**
     * The toast is built on first use and then reused, because lazy runs ReachTagLimitToastLambda
     * only once.
     */
    private val toastLazy = lazy (ReachTagLimitToastLambda(rootView))

    @SuppressLint("ShowToast")
    override fun onFilterItemSelected(
        groupId: String,
        tagId: String,
        tagName: String,
        selected: Boolean
    ) {
        val viewModel = fragment.viewModel
        val exceedLimitCallback = {
            toastLazy.value.show()
        }
        // No more tags can be selected once the limit is reached
        if (selected && viewModel.getFilterResult().count() >= 20) {
            exceedLimitCallback()
            return
        }

        // applyTransforms runs the transform over the list before it returns, so the flag can be
        // read on the next line. BooleanRef lets the transform report a real change out of the
        // lambda, so analytics fires only when something toggled.
        val isChanged = Ref.BooleanRef()
        viewModel.applyTransforms(
            ToggleItemWithChangeFlag(groupId, tagId, isChanged)
        )
        if (isChanged.element) {
            val context = rootView.context
            // The label stays empty when the parent is not a FilterDataProvider or its source
            // matches neither type below.
            var label = ""
            val filterData = (fragment.requireParentFragment() as? FilterDataProvider)?.getFilterData()
            when (filterData) {
                is SearchFilterDataSource -> label = context.getString(app.resources.R.string.fa_search)
                is TelreMexFilterRepository -> label =
                    context.getString(app.resources.R.string.fa_sale_page_category)
            }
            // The event records the tag group label, the tag name, the page label and the fragment
            // key.
            analytics.AnalyticsTracker.getInstance()
                .trackCustomEvent(
                    context.getString(app.resources.R.string.fa_tag_group),
                    null,
                    tagName,
                    label,
                    fragment.key,
                    null
                )
        }
    }

    override fun onShowMoreClicked(id: String) {
        val viewModel = fragment.viewModel
        // Loading is shown before the coroutine starts and cleared at its end.
        viewModel.loading.postValue(true)
        viewModel.viewModelScope.launch {
            // If some FilterSelectionGroup has this groupId, the id is treated as a group;
            // otherwise it is treated as a selection id. When tags is null the test is null != -1,
            // which is true, so the group branch runs.
            if (viewModel.tags.value?.indexOfFirst{ (it as? FilterWrapper.FilterSelectionGroup)?.groupId == id } != -1) {
                // A non-numeric id such as "abc" gives null from toIntOrNull, so no transform is
                // applied.
                id?.toIntOrNull()?.let { groupId ->
                    viewModel.applyTransforms(
                        ShowMoreGroupItem(groupId)
                    )
                }
            } else {
                id?.toIntOrNull()?.let { selectionId ->
                    viewModel.applyTransforms(
                        ShowMoreSelectionItem(selectionId)
                    )
                }
            }
            viewModel.loading.postValue(false)
        }
    }

    override fun onPriceRangeChanged(optionType: String, tagId: String) {
        val viewModel = fragment.viewModel
        // Price changes skip both the limit check and analytics.
        viewModel.applyTransforms(ToggleItemSelection(optionType, tagId))
    }

    /**
     * Builds the limit toast from the view's context and a string resource; it serves as the lazy
     * initializer.
     */
    class ReachTagLimitToastLambda(
        val context: View
    ) : () -> Toast {
        override fun invoke(): Toast {
            return Toast.makeText(
                context.context,
                context.context.getString(app.resources.R.string.product_filter_reach_tag_limit),
                Toast.LENGTH_SHORT)
        }
    }
}

/*
 * Shows the coupon filter as a modal bottom sheet driven by a shared filter view model. The
 * model's option groups are rendered as the sheet content. Clicking an option rebuilds those
 * groups with new selection flags. Confirming folds the selected options into one parameters
 * object for the model's completion listener, and reset asks the model to restore defaults. The
 * sheet opens when the model's action becomes Launch, and the action is then set back so a later
 * request can reopen it.
 */
package coupon.filter

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import app.storestock.view.BottomSheetView
import com.torlanix.data.model.ecoupon.v2.CouponChannel
import com.torlanix.data.model.ecoupon.v2.CouponSort
import com.torlanix.data.model.ecoupon.v2.CouponType
import filterviewmodel.CouponFilterViewModel
import kotlinx.coroutines.launch
import app.coupon6.CouponFilterOption
import filtermodel.CouponFilterParams
import filtermodel.FilterLaunchAction
import filtermodel.OptionGroup

@Composable
fun TelroNexDialog(filterViewModel: CouponFilterViewModel) {
    // Together with skipHalfExpanded, this check keeps the sheet moving only between hidden and
    // fully expanded.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { newValue ->
            // Reject any change to the half-expanded state
            newValue != ModalBottomSheetValue.HalfExpanded
        },
        skipHalfExpanded = true
    )
    val coroutineScope = rememberCoroutineScope()
    BottomSheetView(sheetState) {
        TelroNexDialogContent(
            modifier = Modifier.fillMaxWidth(),
            options = filterViewModel.filterItems.value,
            onOptionClick = { option ->
                val newOptionGroups = filterViewModel.filterItems.value.map { optionGroup ->
                    if (option.belongsTo(optionGroup)) {
                        // Groups where belongsTo is true are rebuilt, with each option's flag set
                        // by isSameAs against the clicked option. Other groups are reused
                        // unchanged, and the new list replaces the model's value.
                        OptionGroup(
                            name = optionGroup.name,
                            options = optionGroup.options.map { op ->
                                op.withSelected(option.isSameAs(op))
                            }
                        )
                    } else {
                        optionGroup
                    }
                }
                filterViewModel.filterItems.value = newOptionGroups
            },
            onConfirm = {
                // Scan through filter for selected choices
                var type = CouponType.All
                var channel = CouponChannel.All
                var sort = CouponSort.UsingCloseToFar
                var typeValue = 0L
                var amount = 0L
                filterViewModel.onComplete?.let {
                    // Defaults stand for any category with no selected option. If several are
                    // selected, the last one in group and option order wins. The scan runs only
                    // while onComplete is set.
                    for (optionGroup in filterViewModel.filterItems.value) {
                        for (option in optionGroup.options) {
                            if (option.isSelected()) {
                                when (option) {
                                    is CouponFilterOption.TypeOption -> {
                                        type = option.type
                                        typeValue = option.value
                                    }
                                    is CouponFilterOption.ChannelOption -> channel = option.channel
                                    is CouponFilterOption.SortOption -> sort = option.sort
                                    is CouponFilterOption.AmountOption -> amount = option.amount
                                }
                            }
                        }
                    }
                    // Apply filter result
                    it.onOptionSelected(
                        CouponFilterParams(
                            couponType = type,
                            customTypeId = typeValue,
                            channel = channel,
                            customCatalogId = amount,
                            sort = sort
                        )
                    )
                }
            },
            onReset = {
                filterViewModel.setting?.let {
                    filterViewModel.updateFilterItems(it, filterViewModel.defaultValue)
                }
            },
            onClose = {
                coroutineScope.launch { sheetState.hide() }
            }
        )
    }
    // Keyed on the action value, so the effect reruns on each change. Resetting it to DoNothing
    // lets a later Launch count as a change again.
    LaunchedEffect(filterViewModel.action.value) {
        if (filterViewModel.action.value == FilterLaunchAction.Launch) {
            // This is launched in the remembered scope, so the show animation is not cancelled
            // when the key change below restarts this effect.
            coroutineScope.launch { sheetState.show() }
            filterViewModel.action.value = FilterLaunchAction.DoNothing
        }
    }
}

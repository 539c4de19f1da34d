/*
 * Compose-facing view model for a coupon filter. launch records the submit listener and the
 * default params, sets the action state to Launch, and rebuilds the filter option groups from the
 * setting and the selected params. The UI observes filterItems and action as Compose MutableState,
 * while setting, onComplete and defaultValue stay on the model for later reads.
 */
package telronex

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.coupon6.TelroNexListener
import coupon.filter.TelroNexRepo
import app.coupon6.TelroNexParams
import app.coupon6.FilterLaunchAction
import app.coupon6.OptionGroup
import com.torlanix.data.model.ecoupon.v2.TelroNexSetting

class TelroNexViewModel(
    private val repo: TelroNexRepo
) : ViewModel() {

    /**
     * Builds four option groups, each from the setting plus the matching selected values, and
     * publishes them in one list assignment.
     */
    fun updateFilterItems(
        setting: TelroNexSetting,
        selectedParams: TelroNexParams
    ) {
        this.setting = setting

        val categoryFilterGroup = OptionGroup.TelroNexItemFactory.createCategoryGroup(
            setting,
            selectedParams.couponType,
            selectedParams.customTypeId
        )
        val sourceFilterGroup = OptionGroup.TelroNexItemFactory.createSourceGroup(
            setting,
            selectedParams.channel
        )
        // Built even when custom filtering is off. The group is kept only when customFilterEnabled
        // is exactly true, so a null flag hides it.
        val customFilterGroup = OptionGroup.TelroNexItemFactory.createCustomGroup(
            setting,
            selectedParams.customCatalogId
        )
        val sortGroup = OptionGroup.TelroNexItemFactory.createSortGroup(
            setting,
            selectedParams.sort
        )

        // The custom group is only shown when the setting enables it
        val items = listOfNotNull(
            categoryFilterGroup,
            sourceFilterGroup,
            customFilterGroup.takeIf { setting.customFilterEnabled == true },
            sortGroup
        )
        // Assigning a new list replaces the state value, so Compose readers of filterItems see the
        // change.
        mutableFilterItems.value = items
    }

    /**
     * The default params are only stored in defaultValue; the groups are shaped by selectedValue
     * alone.
     */
    fun launch(
        defaultValue: TelroNexParams,
        setting: TelroNexSetting,
        selectedValue: TelroNexParams,
        onSubmit: TelroNexListener
    ) {
        repo.launchViewFilter()
        this.onComplete = onSubmit
        mutableAction.value = FilterLaunchAction.Launch
        this.defaultValue = defaultValue
        updateFilterItems(setting, selectedValue)
    }

    /**
     * filterItems exposes this same object, typed as MutableState, so callers can also write to
     * it.
     */
    private val mutableFilterItems: MutableState<List<OptionGroup>> = mutableStateOf(emptyList())
    val filterItems: MutableState<List<OptionGroup>> = mutableFilterItems

    /**
     * Stays DoNothing until launch sets Launch.
     */
    private val mutableAction: MutableState<FilterLaunchAction> = mutableStateOf(FilterLaunchAction.DoNothing)
    val action: MutableState<FilterLaunchAction> = mutableAction

    internal var setting: TelroNexSetting? = null

    internal var onComplete: TelroNexListener? = null

    /**
     * Holds TelroNexParams.takingDefault until launch replaces it.
     */
    internal var defaultValue: TelroNexParams = TelroNexParams.takingDefault
}

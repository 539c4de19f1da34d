/*
 * Maps the radio-group choice to the fragment's search mode. The store-name switch selects name
 * search, and any other checked id selects area search, including -1 when the group is cleared.
 */
package app.jalnetix

import android.widget.RadioGroup

import app.resource.ViewIds
import com.torlanix.px.selectstore.pickuplist.RetailStorePickupMainFragment

class PickupSwitchListener(private val fragment: RetailStorePickupMainFragment) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        if (checkedId == ViewIds.retail_store_pickup_switch_store_name) {
            fragment.applySearchType(RetailStorePickupMainFragment.SearchType.Name)
        } else {
            fragment.applySearchType(RetailStorePickupMainFragment.SearchType.Area)
        }
    }
}

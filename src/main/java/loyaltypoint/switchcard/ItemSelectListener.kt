/*
 * Makes only items whose code matches the clicked item's code selected, then redraws every row.
 */
package loyaltypoint.switchcard

import app.loyaltypoint.MemberCardWrapper

internal class ItemSelectListener(val adapter: SwitchCardAdapter) : (MemberCardWrapper) -> Unit {

    override fun invoke(item: MemberCardWrapper) {
        val clickCode = item.code
        adapter.items.forEach {
            it.isSelected = it.code == clickCode
        }
        adapter.notifyDataSetChanged()
    }
}

/*
 * Click handler whose kind picks the action. Kind 0 passes the position to a promotion view
 * holder's header-button listener. Any other kind rebuilds the adapter's retail store list, marks
 * the clicked store as selected, and posts the list as a map navigation event.
 */
package app.promotion5

import android.view.View
import app.jalnetix.RetailStoreAdapter
import app.jalnetix.RetailStoreAdapter.StoreItem
import app.lifecycle.gate.MutableLiveData2
import app.jalnetix.GoToRetailStoreMapEvent
import com.torlanix.px.selectstore.model.RetailStoreWrapper

class IndexedClickListener(private val owner: Any, private val position: Int, private val kind: Int): View.OnClickListener {

    override fun onClick(view: View?) {
        when(kind) {
            0 -> {
                val owner = owner as PromotionDiscountViewHolder
                owner.listener?.onHeaderButtonClick(position)
            }
            else -> {
                val owner = owner as RetailStoreAdapter
                val clickedStore = (owner.items[position] as StoreItem).store
                val selectedStoreId = clickedStore.storeId
                val storeList = ArrayList<RetailStoreWrapper>()
                owner.items.forEach { item ->
                    if (item is StoreItem) {
                        // Every store that shares the clicked storeId is marked selected; all
                        // other stores get isSelected false.
                        storeList.add(with(item.store) { copy(isSelected = storeId == selectedStoreId) })
                    }
                }
                owner.viewModel.loading.value.postValue(GoToRetailStoreMapEvent(storeList))
            }
        }
    }
}

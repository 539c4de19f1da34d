/*
 * Dispatches a click by kind, casting target and payload to the types each kind expects. Kind 0
 * passes a CmsBannerMaterial to a ColumnsBannerViewHolder's banner listener, and kind 1 hands a
 * String to a CheckoutFragment's declarationListener. Any other kind posts an area's id and name
 * to two events of a SelectAreaAdapter's view model.
 */
package app.cms.viewholder

import android.view.View
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import com.torlanix.px.selectstore.selectarea.SelectAreaAdapter
import app.lifecycle.gate.MutableLiveData2
import selectarea.ShowRetailStoreList
import selectarea.ShowTitleArea
import selectstore.location.AreaWrapper
import shoppingcart.checkout.CheckoutFragment

class TaggedClickListener(
    val kind: Int,
    val target: Any,
    val payload: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val holder = target as ColumnsBannerViewHolder
                val material = payload as CmsBannerMaterial
                holder.listener.onBannerClick(material)
            }
            1 -> {
                val fragment = target as CheckoutFragment
                val declaration = payload as String
                // With no declarationListener set, the click does nothing.
                fragment.declarationListener?.showSelectedText(declaration)
            }
            else -> {
                val adapter = target as SelectAreaAdapter
                val areaWrapper = payload as AreaWrapper
                // Each event's current value is cast to MutableLiveData2 before posting, so a null
                // or differently typed value fails the cast when the click happens.
                adapter.viewModel.run {
                    (cityTitleEvent.value as MutableLiveData2<ShowRetailStoreList>).postValue(ShowRetailStoreList(areaWrapper.areaId))
                    (areaListEvent.value as MutableLiveData2<ShowTitleArea>).postValue(ShowTitleArea(areaWrapper.name))
                }
            }
        }
    }
}

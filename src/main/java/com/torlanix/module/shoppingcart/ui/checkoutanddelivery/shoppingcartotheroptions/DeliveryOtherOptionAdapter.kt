package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.shoppingcart.service.LayoutIds
import app.ui.action.DeliveryOptionItemViewHolder
import app.ui.action.DeliveryOptionViewHolder
import app.ui.action.EmptyOptionViewHolder
import app.ui.action.ShoppingCartDeliveryOption

/**
 * The other-options page's list ([ShoppingCartDeliveryOtherOptionFragment]): a temperature group's
 * header (the option named NORMAL_HEAD, REFRIGERATOR_HEAD or FREEZER_HEAD), a spacer after a group
 * (SPACE), and one [DeliveryOtherOptionViewHolder] row for each delivery type. A row's tap picks its
 * delivery type within its temperature group (the group's other types are no longer selected),
 * then tells [listener].
 */
class DeliveryOtherOptionAdapter : RecyclerView.Adapter<DeliveryOptionViewHolder>() {

    /** A delivery option row's tap, once its delivery type is the selected one. */
    interface Listener {
        fun onItemClick(wrapper: ShoppingCartDeliveryOption)
    }

    var items: List<ShoppingCartDeliveryOption> = emptyList()

    var listener: Listener? = null

    private val selection = object : Listener {
        override fun onItemClick(wrapper: ShoppingCartDeliveryOption) {
            items.filter { it.deliveryType != null && it.name == wrapper.name }
                .forEach { it.deliveryType.setIsSelected(it === wrapper) }
            listener?.onItemClick(wrapper)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when (items[position].name) {
        "NORMAL_HEAD" -> LayoutIds.shoppingcart_delivery_other_option_normal_head_item
        "REFRIGERATOR_HEAD" -> LayoutIds.shoppingcart_delivery_other_option_refrigerator_head_item
        "FREEZER_HEAD" -> LayoutIds.shoppingcart_delivery_other_option_freezer_head_item
        "SPACE" -> LayoutIds.shopping_cart_other_option_space
        else -> LayoutIds.shoppingcart_delivery_other_option_item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryOptionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            LayoutIds.shoppingcart_delivery_other_option_item -> DeliveryOtherOptionViewHolder(view, selection)
            LayoutIds.shopping_cart_other_option_space -> EmptyOptionViewHolder(view)
            else -> DeliveryOptionItemViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: DeliveryOptionViewHolder, position: Int) {
        holder.bind(items[position])
    }
}

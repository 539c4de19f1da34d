/*
 * Shows the delivery options of one shipping type from the current cart and lets the user confirm
 * one. onAttach takes the cart data manager. onCreateView reads the shipping type index from the
 * arguments, groups that type's delivery options by temperature and marks each option's place in
 * its group. When anything besides normal options exists, it also adds headers and spacers, then
 * hands the merged list to DeliveryOtherOptionAdapter. onActivityCreated titles the action bar
 * from the same shipping type, so it relies on selectedPosition having been set in onCreateView.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.PairHolder
import app.binding.shoppingCartComponent
import com.torlanix.base.views.appcompat.ActionBarFragment
import app.ui.action.ActionClickListener
import app.ui.action.ShoppingCartDeliveryOption
import resource.ColorResources
import app.resource.DrawableIds
import session.CartActions
import app.shoppingcart.service.IdRes2
import app.shoppingcart.service.LayoutIds
import shipping.RetailStoreMode
import style.ViewStyler
import app.theme.ViewHelper
import app.util.StringUtils

class ShoppingCartDeliveryOtherOptionFragment : ActionBarFragment() {
    /**
     * Index into the checkout's displayShippingTypeList, read from the "selected_position"
     * argument.
     */
    private var selectedPosition: Int = DEFAULT_VALUE

    private lateinit var mRecyclerView: RecyclerView
    lateinit var mAdapter: DeliveryOtherOptionAdapter
    lateinit var mIShoppingCartDataManager: CartActions

    /** The shipping type the page shows (its place in the checkout's shipping types), as the confirm's save hands it to the cart. */
    val deliveryCount: Int
        get() = selectedPosition

    override fun onAttach(context: Context) {
        // Taken before super.onAttach so it is set for every later callback; the cast throws
        // ClassCastException if the component is not a PairHolder.
        mIShoppingCartDataManager = (shoppingCartComponent as PairHolder).primary
        super.onAttach(context)
    }

    companion object {
        private const val DEFAULT_VALUE = 0

        // Position values: 0 first, 1 middle, 2 last, 3 only item
        @JvmStatic
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        fun assignItemPositions(wrappers: ArrayList<ShoppingCartDeliveryOption>) {
            // Example: four options get 0, 1, 1, 2; a single option gets 3; an empty list is left
            // unchanged.
            for (i in wrappers.indices) {
                if (wrappers.size == 1) {
                    wrappers[i].position = 3
                } else if (i == 0) {
                    wrappers[i].position = 0
                } else if (i == wrappers.lastIndex) {
                    wrappers[i].position = 2
                } else {
                    wrappers[i].position = 1
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, so layout params on the layout's root are not applied.
        val view = inflater.inflate(LayoutIds.otheroption_layout, null)

        mRecyclerView = view.findViewById(IdRes2.shoppingcart_other_options_recyclerview)
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        ViewHelper.applyTheme(mRecyclerView)

        view.findViewById<View>(IdRes2.shoppingcart_other_options_bottom_confirm).also {
            it.setOnClickListener(ActionClickListener(this, 0))
            context?.let { context ->
                it.background = ViewStyler.tintedBackground(
                    DrawableIds.bg_round_corner_submit_btn,
                    ContextCompat.getColor(
                        context,
                        ColorResources.shoppingcart_use_next_step
                    ),
                    ContextCompat.getColor(
                        context,
                        ColorResources.shoppingcart_use_next_step
                    )
                )
            }
        }

        // A missing key reads as 0 and missing arguments fall back to DEFAULT_VALUE, so the first
        // shipping type is shown by default.
        selectedPosition = arguments?.getInt("selected_position") ?: DEFAULT_VALUE

        val normalList = ArrayList<ShoppingCartDeliveryOption>()
        val refrigeratorList = ArrayList<ShoppingCartDeliveryOption>()
        val freezerList = ArrayList<ShoppingCartDeliveryOption>()
        // A null anywhere in this chain leaves all three lists empty. An index past the list's end
        // makes get throw IndexOutOfBoundsException.
        mIShoppingCartDataManager.getShoppingCart()
            ?.shoppingCartData
            ?.checkoutType
            ?.displayShippingTypeList
            ?.get(selectedPosition)
            ?.deliveryTypeList
            ?.forEach {
                val deliveryOption = ShoppingCartDeliveryOption().apply {
                    deliveryType = it

                    name = it.temperatureTypeDef

                    if (it.isSelected) {
                        deliveryType.isSelected = true
                    }
                }
                // Options whose temperatureTypeDef is none of these three names are left off the
                // page.
                when (it.temperatureTypeDef) {
                    "Normal" -> {
                        normalList.add(
                            deliveryOption
                        )
                    }
                    "Refrigerator" -> {
                        refrigeratorList.add(
                            deliveryOption
                        )
                    }
                    "Freezer" -> {
                        freezerList.add(
                            deliveryOption
                        )
                    }
                }
            }

        // Positions are assigned before headers and spacers are inserted, so they count only real
        // options within each group.
        assignItemPositions(normalList)
        assignItemPositions(freezerList)
        assignItemPositions(refrigeratorList)

        // With only normal options the list stays flat, with no header or spacer.
        if (normalList.size > 0 && freezerList.size == 0 && refrigeratorList.size == 0) {
            // do nothing
        } else {
            // Example: two normal options and one freezer option become NORMAL_HEAD, option,
            // option, SPACE, then FREEZER_HEAD, option, SPACE.
            if (normalList.size > 0) {
                normalList.add(
                    0,
                    ShoppingCartDeliveryOption("NORMAL_HEAD")
                )
                normalList.add(
                    normalList.size,
                    ShoppingCartDeliveryOption("SPACE")
                )
            }

            if (freezerList.size > 0) {
                freezerList.add(
                    0,
                    ShoppingCartDeliveryOption("FREEZER_HEAD")
                )
                freezerList.add(
                    freezerList.size,
                    ShoppingCartDeliveryOption("SPACE")
                )
            }

            if (refrigeratorList.size > 0) {
                refrigeratorList.add(
                    0,
                    ShoppingCartDeliveryOption("REFRIGERATOR_HEAD")
                )
                refrigeratorList.add(
                    refrigeratorList.size,
                    ShoppingCartDeliveryOption("SPACE")
                )
            }
        }

        // Groups are merged as normal, refrigerator, freezer, an order independent of the order in
        // which positions were assigned.
        val mergedList = ArrayList<ShoppingCartDeliveryOption>()
        mergedList.addAll(normalList)
        mergedList.addAll(refrigeratorList)
        mergedList.addAll(freezerList)

        mAdapter = DeliveryOtherOptionAdapter().apply {
            items = mergedList
        }
        mAdapter.listener = object : DeliveryOtherOptionAdapter.Listener {
            override fun onItemClick(wrapper: ShoppingCartDeliveryOption) {
                // A tap redraws every row. This listener changes no data itself, so rows show
                // whatever selection state the options hold.
                mAdapter.notifyDataSetChanged()
            }
        }

        mRecyclerView.adapter = mAdapter
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The same lookup as in onCreateView; a null anywhere returns without setting a title.
        val displayShippingType = mIShoppingCartDataManager
            .getShoppingCart()
            ?.shoppingCartData
            ?.checkoutType
            ?.displayShippingTypeList
            ?.get(selectedPosition)
            ?: return
        val shippingProfileType =
            RetailStoreMode.from(displayShippingType.shippingProfileTypeDef)

        // An Unknown profile type leaves the title as it is; otherwise a blank name falls back to
        // the type's wording.
        if (shippingProfileType != RetailStoreMode.Unknown) {
            if (StringUtils.isNullOrBlank(displayShippingType.name)) {
                setActionBarTitle(shippingProfileType.getWording(requireContext()))
            } else {
                setActionBarTitle(displayShippingType.name)
            }
        }
    }
}

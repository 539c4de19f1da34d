package com.torlanix.module.promotion.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.continuation.WebApiClient
import app.navigator.AppNavigator
import app.promotion.ui.ShopDiscountListLauncher
import app.promotion.ui.ShopDiscountListLauncherAlt
import app.promotion5.PromotionDiscountViewHolder
import app.promotion5.model.PromotionItemWrapper
import app.settings.AppConfig
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import com.torlanix.data.model.promotion.discount.PromotionDiscountItem
import datetime.DateFormatter
import promotion.routing.BasketLayoutRes
import promotion.routing.BasketStringRes

/**
 * One tab of the promotion list: the shop's promotions of the tab's type (argument [PROMOTION_TYPE]), newest first,
 * [pageSize] a page (ShopDiscountListLauncher loads the first, ShopDiscountListLauncherAlt the next when the list is
 * scrolled to its end). A row's tap opens its promotion: the promotion engine's page, or the older promotion page.
 */
open class PromotionDiscountDataFragment : RetrofitActionBarFragment(), PromotionListAdapter.OnItemClickListener {

    val pageSize = 20

    private val promotions = ArrayList<PromotionDiscountItem>()
    private val adapter = Adapter()
    private var page = 0
    private var isLoading = false
    private var isLastPage = false

    private val promotionType: String
        get() = arguments?.getString(PROMOTION_TYPE) ?: PromotionListFragment.ALL

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(BasketLayoutRes.promotion_discount_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(BasketStringRes.promotion_list)
        val layoutManager = LinearLayoutManager(requireContext())
        list.layoutManager = layoutManager
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!isLoading && !isLastPage && layoutManager.findLastVisibleItemPosition() == promotions.size - 1) {
                    isLoading = true
                    ShopDiscountListLauncherAlt(
                        viewLifecycleOwner.lifecycleScope, true, this@PromotionDiscountDataFragment, promotionType,
                        page + 1, SORT_NEWEST, false,
                    ).launch()
                }
            }
        })
        isLoading = true
        ShopDiscountListLauncher(
            viewLifecycleOwner.lifecycleScope, true, this, promotionType, 0, SORT_NEWEST, true,
        ).launch()
    }

    fun onLoadFinished() {
        isLoading = false
    }

    override fun onImageClick(id: Int, key: String) = openPromotion(id)

    override fun onNavigateClick(id: Int, key: String) = openPromotion(id)

    /** The rows carry no header (their header title is empty), so there is no header button to tap. */
    override fun onHeaderButtonClick(position: Int) = Unit

    private fun openPromotion(id: Int) {
        val promotion = promotions.first { it.promotionId == id }
        if (promotion.isPromotionEngine) {
            AppNavigator.showNewPromotionPage(requireContext(), id, false)
        } else {
            AppNavigator.showPromotionPage(requireContext(), id, false)
        }
    }

    private inner class Adapter : RecyclerView.Adapter<PromotionDiscountViewHolder>() {
        override fun getItemCount(): Int = promotions.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PromotionDiscountViewHolder(
            LayoutInflater.from(parent.context).inflate(BasketLayoutRes.promotion_discount_list_item, parent, false),
            this@PromotionDiscountDataFragment,
        )

        override fun onBindViewHolder(holder: PromotionDiscountViewHolder, position: Int) {
            val promotion = promotions[position]
            holder.bind(
                PromotionItemWrapper(
                    promotion.promotionId, promotionType, promotion.name.orEmpty(),
                    "${date(promotion.startDateTime?.timeLong)} - ${date(promotion.endDateTime?.timeLong)}",
                )
            )
        }

        private fun date(time: Long?): String = time?.let { DateFormatter(it).toString() }.orEmpty()
    }

    companion object {
        const val PROMOTION_TYPE = "com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment.promotionType"
        private const val SORT_NEWEST = "Newest"

        /**
         * One page of the shop's promotions of [promotionId] (the promotion type), sorted by [sortType]: the CDN's
         * discount list with its arguments in the order the member zone's call passes them (page size, order, start
         * index, most to return, promotion type, source, member card).
         */
        @JvmStatic
        suspend fun getPromotionDiscount(
            fragment: PromotionDiscountDataFragment, promotionId: String, page: Int, pageSize: Int, sortType: String,
        ): PromotionDiscount = WebApiClient.getShopPromotionDiscountList(
            AppConfig.getShopId(), pageSize, sortType, page * pageSize, pageSize, promotionId, "AndroidApp", 0, null,
        ).also { fragment.page = page }

        /** Shows a loaded page: [refresh] starts the list again; a short page is the last. */
        @JvmStatic
        fun showPromotionDiscount(fragment: PromotionDiscountDataFragment, discount: PromotionDiscount, refresh: Boolean) {
            val loaded = discount.Data?.promotionList.orEmpty()
            if (refresh) {
                fragment.promotions.clear()
            }
            fragment.promotions.addAll(loaded)
            fragment.isLastPage = loaded.size < fragment.pageSize
            fragment.adapter.notifyDataSetChanged()
        }
    }
}

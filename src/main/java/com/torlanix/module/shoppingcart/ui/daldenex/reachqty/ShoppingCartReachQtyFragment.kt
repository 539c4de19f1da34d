/*
 * Builds the reach-quantity page from two independent loads started by load(): the promotion's
 * detail and the member's cart. Each result is stored in its own field and then show() is called,
 * which does nothing until both fields are set and then rebuilds the adapter's whole list, so
 * either load may finish first. The grid gives product rows one of two columns and every other row
 * both, reading the adapter's list by position. All subscriptions sit in one CompositeDisposable
 * that is cleared when the view goes.
 */
package com.torlanix.module.shoppingcart.ui.daldenex.reachqty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import app.cookie.PromoCodePrefs
import app.cookie.ShoppingCartPreviewPrefs
import app.errorhandling.LoggingDisposableSubscriber
import app.promotion.result.EmptyResult
import app.promotion.result.NullResult
import app.promotion.result.PromotionDetailResult
import app.promotion.result.ResultProvider
import app.promotion.result.ShoppingCartResult
import app.settings.AppConfig
import app.shoppingcart.reachqty.ReachQtyCartSubscriber
import app.shoppingcart.reachqty.ReachQtyErrorHandler
import app.shoppingcart.reachqty.ReachQtyPromotionAdapter
import app.shoppingcart.reachqty.ReachQtySpacingDecoration
import app.shoppingcart.reachqty.SalePageShortItem
import app.shoppingcart.service.LayoutIds
import app.shoppingcart.service.StringResourceIds
import app.shoppingcart.viewholder.PromotionInfoViewHolder
import app.shoppingcart.viewholder.ReachQtyViewHolder2
import app.widget.DimenUtils
import com.torlanix.data.model.promotion.PromotionDetail
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import session.CartLoadCallback
import transformer.ApiResultTransformer

/**
 * The reach-quantity page of a cart promotion ([ARG_PROMOTION_ID]; the cart page's promotion row opens it through
 * AppNavigator.openShoppingCartReachQty): the promotion (name, detail, end; its notice icon shows its rules), the
 * cart's lines on it with the groups they make and its totals, then the promotion's own products to add.
 */
class ShoppingCartReachQtyFragment : AbsShoppingCartReachQtyFragment(),
    PromotionInfoViewHolder.PromotionInfoListener, ReachQtyViewHolder2.ItemListener {

    /** The cart's load, handed on to the page. */
    class CartLoadHandler(private val fragment: ShoppingCartReachQtyFragment) : CartLoadCallback {
        override fun onCartLoaded(shoppingCart: ShoppingCartV4) = fragment.onCartLoaded(shoppingCart)
    }

    private val disposables = CompositeDisposable()
    private val adapter = ReachQtyPromotionAdapter()
    /**
     * Null until the detail load's onNext sets it; show() needs both this and cart.
     */
    private var detail: PromotionDetail? = null
    private var cart: ShoppingCartV4? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.shoppingcart_reachqty, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.promotionListener = this
        adapter.salePageListener = this
        val list = view.findViewById<RecyclerView>(shoppingcart.R.id.shoppingcart_reachqty_list)
        // the promotion's products two a row, every other row the whole width
        list.layoutManager = GridLayoutManager(requireContext(), 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Looks up adapter.items by the same position, so it relies on the list show()
                // set; e.g. detail, cart, EmptyResult, NullResult and three products give spans 2,
                // 2, 2, 2, 1, 1, 1, so the products fill a row of two and start another.
                override fun getSpanSize(position: Int): Int = if (adapter.items[position] is SalePageShortItem) 1 else 2
            }
        }
        list.addItemDecoration(ReachQtySpacingDecoration().apply {
            evenLeftMargin = DimenUtils.dpToPx(requireContext(), 16f)
            oddLeftMargin = DimenUtils.dpToPx(requireContext(), 8f)
            bottomMargin = DimenUtils.dpToPx(requireContext(), 16f)
        })
        list.adapter = adapter
        load()
    }

    /** The promotion's detail and the member's cart. */
    private fun load() {
        // Bundle.getInt gives 0 when the argument is absent.
        val promotionId = requireArguments().getInt(ARG_PROMOTION_ID)
        disposables.add(
            ApiResultTransformer.transform(TorlaNixApiClient.client.api.getPromotionDetailList(promotionId, null, null))
                .subscribeWith(object : LoggingDisposableSubscriber<PromotionDetail>() {
                    override fun onNext(t: PromotionDetail) {
                        detail = t
                        show()
                    }
                })
        )
        // The stored promo code and its pool group id are read here and passed to the cart
        // request.
        val promoCode = PromoCodePrefs(requireContext())
        val cartLoad: Disposable = ApiClient.create(
            AppConfig.getMinAppVersion(),
            AppConfig.getDefaultLocale(),
            ShoppingCartPreviewPrefs.getInstance(requireContext()).getCurrentPreviewType(),
            promoCode.promoCode,
            promoCode.promoCodePoolGroupId,
            AppConfig.getMaxPageSize(),
        ).subscribeWith(ReachQtyCartSubscriber(this, CartLoadHandler(this), ReachQtyErrorHandler(this)))
        // Kept in the same container as the detail load, so onDestroyView clears both.
        disposables.add(cartLoad)
    }

    fun onCartLoaded(shoppingCart: ShoppingCartV4) {
        cart = shoppingCart
        show()
    }

    /** The page's rows once both loads are in. */
    private fun show() {
        // Whichever load arrives first returns at one of these guards, and the second one builds
        // the rows; if one never arrives, no row is shown.
        val detail = detail ?: return
        val cart = cart ?: return
        val promotionId = requireArguments().getInt(ARG_PROMOTION_ID)
        val items = ArrayList<ResultProvider<*>>()
        items.add(PromotionDetailResult().also { it.detail = detail })
        // The cart row and the EmptyResult after it are added only when the cart lists a
        // reach-quantity promotion with this id; otherwise the detail is followed straight by
        // NullResult and the products.
        cart.shoppingCartData?.reachQtyPromotionList?.firstOrNull { it.promotionId == promotionId }?.let { reachQty ->
            items.add(ShoppingCartResult().also {
                it.shoppingCart = cart
                it.reachQtyPromotions = reachQty
                // The row's quantity is the promotion's totalQty from the cart.
                it.quantity = reachQty.totalQty
            })
            items.add(EmptyResult())
        }
        items.add(NullResult())
        detail.TargetTelreMex.forEach { salePage -> items.add(SalePageShortItem().also { it.salePage = salePage }) }
        // The list is replaced whole and every row rebound, so a later call rebuilds from scratch
        // rather than patching.
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    /** The notice icon: the promotion's rules. */
    override fun onPromotionNoticeClick(detail: PromotionDetail) {
        // A null Rules gives an empty message; otherwise each rule is on its own line, e.g.
        // ["A","B"] becomes "A\nB".
        AlertDialog.Builder(requireContext())
            .setTitle(StringResourceIds.shoppingcart_reachqty_rule_title)
            .setMessage(detail.PromotionDetail.Rules.orEmpty().joinToString("\n"))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun onDestroyView() {
        // clear() disposes the subscriptions but, unlike dispose(), leaves the container usable,
        // so load() can add to it again when the view is recreated.
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        /**
         * The activity hands its intent extras over as arguments, so the launcher must put the
         * promotion id under this exact key.
         */
        const val ARG_PROMOTION_ID = "com.torlanix.base.utils.navigator.argument.provider.ShoppingCartReachQtyArgumentProvider.promotionId"
    }
}

package com.torlanix.module.promotion.ui.v3

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.helper.FeatureFlags
import app.navigation.ToastUtils
import app.resource.StringResources
import app.promotion.detail.PromotionCountDownHolder
import app.promotion2.MessageQueueDialogClickListener
import app.promotion2.PromoteDetailRefreshTask
import app.promotion2.SetBasketLoginVisibilityLambda
import app.promotion2.ShowDiscountEndedDialog
import app.promotion2.UpdateTitleLambda
import app.settings.AppConfig
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.module.promotion.ui.v3.basket.EvmeVioLayout
import java.math.BigDecimal
import java.util.LinkedList
import java.util.Queue
import java.util.Timer
import kotlinx.coroutines.launch
import promotion.routing.BasketLayoutRes
import promotiondetail.PromotionDetailInfoViewModel
import promotiondetail.setupDataCoroutine

/**
 * A promotion's detail page (PromoteActivity's content, by name from PromotionRouteProvider): the
 * promotion's name, top block text, period (with its countdown in the last 24 hours: PromotionCountDownHolder,
 * ticked each second by PromoteDetailRefreshTask; at the end ShowDiscountEndedDialog) and rules, loaded for the
 * "promotionid" argument by the promotion detail's view model (setupDataCoroutine: PromotionDetailInfoRepo's scope
 * check, then getPromotionEngineDetail), with a progress bar while it loads. Under it the promotion's basket
 * (EvmeVioLayout, job 13), set up for the promotion once it has loaded: the basket's lines with the promotion engine's
 * calculation, its rows' quantity and delete buttons handled by [basketListener], "add all to cart", and for a
 * guest its "log in for your member price" link (SetBasketLoginVisibilityLambda, again on return from the login).
 * The toolbar's title names the promotion's kind (UpdateTitleLambda: reward points or promotion). The promotion's
 * notices (its prompts) show as dialogs one after another once it has loaded (showPromptMessages).
 */
class PromoteDetailFragment : Fragment() {

    private val viewModel: PromotionDetailInfoViewModel by viewModels()
    lateinit var content: LinearLayout
    /** The promotion's basket, once the promotion has loaded. */
    lateinit var promotionDetailView: EvmeVioLayout
    private var countDownHolder: PromotionCountDownHolder? = null

    /**
     * The hint over the promotion's group tabs, which a tap hides (MultiTypeClickListener kind 2).
     * This page draws no group tabs yet, so the hint stays hidden.
     */
    val tabHintLayout: View by lazy { View(requireContext()).apply { visibility = View.GONE } }

    /** Keeps that a promotion type's tab hint was shown (MultiTypeClickListener kind 2). */
    val mPresenter: TabHintRecorder by lazy { TabHintRecorder(requireContext()) }

    /** The tab hint is shown once per promotion type: a free-gift reach-price promotion's key, or the one for all others. */
    class TabHintRecorder(context: Context) {
        private val preferences = context.getSharedPreferences("com.torlanix.promotion", Context.MODE_PRIVATE)

        fun setTabHintShown(type: PromotionEngineTypeEnum) {
            val key = if (type == PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift) {
                "com.torlanix.promotion.reachprice.freegift.tabhint.haveshown"
            } else {
                "com.torlanix.promotion.tabhint.haveshown"
            }
            preferences.edit().putBoolean(key, true).apply()
        }
    }

    /** The countdown's ticks: PromoteDetailRefreshTask runs on [timer] and posts [refreshRunnable] to [handler]. */
    var timer: Timer? = null
    val handler = Handler(Looper.getMainLooper())
    val refreshRunnable = Runnable { countDownHolder?.refresh() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        content = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        return FrameLayout(requireContext()).apply { addView(ScrollView(requireContext()).apply { addView(content) }) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val progress = ProgressBar(requireContext())
        content.addView(progress)
        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            progress.visibility = if (it == true) View.VISIBLE else View.GONE
        }
        viewModel.detailInfoLiveData.observe(viewLifecycleOwner) { event ->
            val data = event.data ?: return@observe
            event.type?.let(UpdateTitleLambda(this))
            val rules = data.ruleList?.takeIf { it.isNotEmpty() } ?: listOfNotNull(data.rule)
            listOfNotNull(data.name, data.topBlockText).filter { it.isNotEmpty() }.forEach { addText(it) }
            val countDown = layoutInflater.inflate(BasketLayoutRes.promotedetail_countdown_layout, content, false) as LinearLayout
            content.addView(countDown)
            countDownHolder = PromotionCountDownHolder(countDown, ShowDiscountEndedDialog(this)).apply {
                promotionData = data
                refresh()
            }
            timer?.cancel()
            timer = Timer(true).apply { schedule(PromoteDetailRefreshTask(this@PromoteDetailFragment), 1000L, 1000L) }
            rules.filter { it.isNotEmpty() }.forEach { addText(it) }
            showPromptMessages(LinkedList(data.prompts.orEmpty().map { it.message ?: "" }))
            if (!::promotionDetailView.isInitialized) {
                promotionDetailView = EvmeVioLayout(requireContext()).also {
                    (requireView() as FrameLayout).addView(it)
                    it.promotionEngineType = PromotionEngineTypeEnum.entries.firstOrNull { type -> type.name == data.promotionEngineType }
                    it.setOnBasketItemClickListener(basketListener)
                    // the builder's request is (promotion, shop): the layout's "memberId" slot carries the promotion
                    // (PromotionCalculateRequestBuilder hands its first value on as PromotionId)
                    it.initialize(requireActivity(), promotionId, AppConfig.getShopId(), false,
                        arrayListOf(PromotionEngineGroup("", "defaultGroup", "")), false)
                }
                showBasketLogin()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch { setupDataCoroutine(viewModel, promotionId, true) }
    }

    override fun onResume() {
        super.onResume()
        if (::promotionDetailView.isInitialized) showBasketLogin()
    }

    /** The promotion's notices, one dialog each: its OK (MessageQueueDialogClickListener) shows the next. */
    fun showPromptMessages(messages: Queue<String>) = showMessageQueue(messages)

    fun showMessageQueue(messages: Queue<*>) {
        val message = messages.poll() ?: return
        AlertDialog.Builder(requireActivity())
            .setMessage(message.toString())
            .setCancelable(false)
            .setPositiveButton(getString(StringResources.ok), MessageQueueDialogClickListener(this, messages))
            .show()
    }

    /** The basket's login link shows while no member is signed in. */
    private fun showBasketLogin() = SetBasketLoginVisibilityLambda(this)(!FeatureFlags.isLoggedIn())

    /** The toolbar's title (PromoteActivity's toolbar is its action bar). */
    fun setActionBarTitle(title: Int) {
        requireActivity().title = getString(title)
    }

    private val promotionId get() = arguments?.getInt("com.torlanix.promotedetail.promotionid") ?: 0

    /**
     * The basket's rows: the delete button (PromotionClickListener) and the minus at one (ClickAction) take the line
     * out, the minus one less (ClickAction), the plus one more (LinkClickListener); the basket's messages as a toast.
     */
    val basketListener = object : EvmeVioLayout.BasketListener {
        override fun onRequestStart() = Unit
        override fun onRequestEnd() = Unit
        override fun onItemClicked(salePageId: Int, saleProductId: Long, qty: Long, cartItemIdentity: String) =
            removeLine(salePageId, saleProductId, qty)
        override fun onItemQtyChanged(salePageId: Int, saleProductId: Long, qty: Long, cartItemIdentity: String) =
            removeLine(salePageId, saleProductId, qty)
        override fun onItemSkuChanged(salePageId: Int, saleProductId: Int, price: String, skuDisplayTitle: String, saleProductTitle: String, maxQty: BigDecimal) {
            promotionDetailView.updateItemQty(salePageId, saleProductId, -1)
        }
        override fun onItemUpdated(salePageId: Int, saleProductId: Int, price: String, skuDisplayTitle: String, saleProductTitle: String, maxQty: BigDecimal) {
            promotionDetailView.updateItemQty(salePageId, saleProductId, 1)
        }
        override fun onItemAdded(salePageId: Long) = Unit
        override fun onItemRemoved(salePageId: Int) = Unit
        override fun onMessage(message: String) = ToastUtils.showToast(context, message)
        override fun onLoaded() = Unit
        override fun onRefreshed() = Unit
        override fun onDataChanged() = Unit
        override fun onEventTracked(message: String) = Unit
    }

    /** A row's line out of the basket: the callers hand the row's position, then its sale page and SKU. */
    private fun removeLine(position: Int, salePageId: Long, skuId: Long) {
        promotionDetailView.removeItem(salePageId, skuId, position)
    }

    override fun onDestroyView() {
        timer?.cancel()
        timer = null
        handler.removeCallbacks(refreshRunnable)
        countDownHolder = null
        super.onDestroyView()
    }

    private fun addText(text: String) {
        content.addView(TextView(requireContext()).apply { this.text = text })
    }
}

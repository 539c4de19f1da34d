package com.torlanix.module.promotion.ui.v3

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import analytics.event.PromotionDetail2
import app.cart.item.SalePageItem
import app.categorytree.CategoryTreeItem
import app.cms.viewholder.MultiTypeClickListener
import app.evmevio.BasketItemListener
import app.helper.FeatureFlags
import app.holder.CategoryListViewModel
import app.navigation.ToastUtils
import app.promotion.detail.GiftCatalogLauncher
import app.promotion.detail.PromotionDetailGiftItem
import app.promotion.detail.PromotionGiftItemView
import app.promotion2.FinishActivityClickListener
import app.promotion2.InitializeLaunch
import app.promotion2.LoadMoreLaunch
import app.promotion2.MessageQueueDialogClickListener
import app.promotion2.PromoteDetailPresenter
import app.promotion2.PromoteDetailRefreshTask
import app.promotion2.PromoteDetailRepo
import app.promotion2.PromoteTabSelectedListener
import app.promotion2.SetBasketLoginVisibilityLambda
import app.promotion2.UpdateTitleLambda
import app.promotion2.addProductCoroutine
import app.promotion2.promoteCategoryCoroutine
import app.resource.StringResources
import app.resources.R
import app.settings.AppConfig
import app.text.span.ScrollLoader
import com.google.android.material.tabs.TabLayout
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.data.model.promotion.v3.SalePage
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.event.BasketSkuEvent
import com.torlanix.module.promotion.ui.v3.basket.EvmeVioLayout
import com.torlanix.module.promotion.ui.v3.telremex.PromoteTelreMexFragment
import com.torlanix.module.promotion.ui.v3.telremex.TelreMexAdapter
import com.torlanix.product.sku.ProductSKUDialogFragment
import com.torlanix.router.productPageRouteById
import java.math.BigDecimal
import java.util.Queue
import java.util.Timer
import events.AppEventLogger
import kotlinx.coroutines.launch
import payment.SalePageStatus

/**
 * A promotion's page (PromoteActivity's content, by name from PromotionRouteProvider), loaded for the "promotionid"
 * argument by its presenter (PromoteDetailPresenter: InitializeLaunch): the promotion's head ([detailHeader]: picture,
 * member tier, name, top text, period with its countdown ticked each second by PromoteDetailRefreshTask, rules), its
 * notices one dialog after another, the toolbar's title naming its kind (UpdateTitleLambda), its products a group at a
 * time (PromoteTelreMexFragment, one a group, with tabs when there are several), and its basket ([promotionDetailView],
 * EvmeVioLayout): the member's cart lines the promotion matches, calculated by the promotion engine. A product's add
 * button (addProductCoroutine) puts a product without SKU choice into the basket, or opens the SKU sheet, whose chosen
 * SKU comes into the basket; a guest's basket offers the login (SetBasketLoginVisibilityLambda).
 */
class PromoteDetailFragment : Fragment(), ScrollLoader.HomePageListener, TelreMexAdapter.TelreMexListener {

    /** The promotion's head; hidden until the promotion has loaded. */
    lateinit var content: LinearLayout
    lateinit var detailHeader: PromoteDetailHeader
    val headerLayout: Lazy<View> = lazy { content }

    /** The promotion's basket, once its groups are known. */
    lateinit var promotionDetailView: EvmeVioLayout

    lateinit var mPresenter: PromoteDetailPresenter
    val mContext: Context get() = requireContext()
    val categoryViewModel = viewModels<CategoryListViewModel>()

    /** The product lists, one a group tag; the selected group's shows. */
    val mViewPagerAdapter = TelreMexPages()

    class TelreMexPages {
        val fragments = ArrayList<PromoteTelreMexFragment>()
    }

    private lateinit var progress: ProgressBar
    private lateinit var tabLayout: TabLayout
    val tabLayoutContainer: Lazy<View> = lazy { tabLayout }

    /** The hint over the group tabs, shown once a promotion type; a tap hides it (MultiTypeClickListener kind 2). */
    lateinit var tabHintLayout: TextView
    private lateinit var pages: FrameLayout
    private var promotionEngineType: PromotionEngineTypeEnum? = null
    private var promotionGroups: List<PromotionEngineGroup> = emptyList()

    /** The countdown's ticks: PromoteDetailRefreshTask runs on [timer] and posts [refreshRunnable] to [handler]. */
    var timer: Timer? = null
    val handler = Handler(Looper.getMainLooper())
    val refreshRunnable = Runnable { detailHeader.countDownHolder?.refresh() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; visibility = View.GONE }
        detailHeader = PromoteDetailHeader(content)
        progress = ProgressBar(context)
        tabLayout = TabLayout(context).apply { visibility = View.GONE }
        tabHintLayout = TextView(context).apply { visibility = View.GONE }
        pages = FrameLayout(context).apply { id = R.id.promote_engine_sale_page_lists }
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            listOf(content, progress, tabLayout, tabHintLayout).forEach { addView(it) }
            addView(pages, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        return FrameLayout(context).apply { addView(column) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // the presenter's shopId slot carries the promotion: every load asks for the promotion by it
        mPresenter = PromoteDetailPresenter(this, promotionId, true, PromoteDetailRepo(requireContext()))
        val updateTitle = UpdateTitleLambda(this)
        mPresenter.state.observe(viewLifecycleOwner) { updateTitle(it) }
        timer = Timer(true).apply { schedule(PromoteDetailRefreshTask(this@PromoteDetailFragment), 1000L, 1000L) }
        viewLifecycleOwner.lifecycleScope.launch { InitializeLaunch(true, mPresenter)() }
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

    /** Why the promotion can't be shown (not begun, ended, not found): its OK leaves the page. */
    fun showMessage(message: String?) {
        AlertDialog.Builder(requireActivity())
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(getString(StringResources.ok), FinishActivityClickListener(this))
            .show()
    }

    fun showErrorMessage(message: String) = ToastUtils.showToast(context, message)

    fun hideLoading() {
        progress.visibility = View.GONE
    }

    /** The end of a refresh of the product lists; the page has no pull-to-refresh to stop. */
    fun finishRefresh() = hideLoading()

    /** The toolbar's title (PromoteActivity's toolbar is its action bar). */
    fun setActionBarTitle(title: Int) {
        requireActivity().title = getString(title)
    }

    fun bindPromotionEngineType(type: PromotionEngineTypeEnum?) {
        promotionEngineType = type
    }

    /** A free-gift promotion's gift steps under the head, each choosing its gifts in the gift catalog. */
    internal fun bindPromotionDetail(data: PromotionEngineDetailData, giftRuleItems: List<PromotionDetailGiftItem>) {
        giftRuleItems.forEach { gift ->
            content.addView(PromotionGiftItemView(requireContext()).apply {
                setData(gift)
                setOnClickChoose(GiftCatalogLauncher(data, this))
            })
        }
    }

    /** A product list for each of the promotion's [groups], the first shown, and the basket over the page. */
    fun bindPromotionGroups(groups: List<PromotionEngineGroup>) {
        promotionGroups = groups
        val transaction = childFragmentManager.beginTransaction()
        mViewPagerAdapter.fragments.forEach { transaction.remove(it) }
        mViewPagerAdapter.fragments.clear()
        groups.forEachIndexed { index, group ->
            val fragment = PromoteTelreMexFragment().apply {
                arguments = Bundle().apply { putString(PromoteTelreMexFragment.BUNDLE_KEY__TagId, group.tagId) }
            }
            mViewPagerAdapter.fragments.add(fragment)
            transaction.add(pages.id, fragment)
            if (index != 0) transaction.hide(fragment)
        }
        transaction.commitNow()
        if (!::promotionDetailView.isInitialized) {
            promotionDetailView = EvmeVioLayout(requireContext()).also {
                (requireView() as FrameLayout).addView(it)
                it.promotionEngineType = promotionEngineType
                it.setOnBasketItemClickListener(basketListener)
                // the builder's request is (promotion, shop): the layout's "memberId" slot carries the promotion
                // (PromotionCalculateRequestBuilder hands its first value on as PromotionId)
                it.initialize(requireActivity(), promotionId, AppConfig.getShopId(), isShoppingCart, ArrayList(groups), false)
            }
            showBasketLogin()
        }
    }

    /** One tab a group (the group's name); a tab picked shows its group's list (PromoteTabSelectedListener). */
    fun initTabs(type: PromotionEngineTypeEnum?) {
        tabLayout.visibility = View.VISIBLE
        tabLayout.removeAllTabs()
        promotionGroups.forEach { tabLayout.addTab(tabLayout.newTab().setText(it.title)) }
        tabLayout.addOnTabSelectedListener(PromoteTabSelectedListener(this))
    }

    fun showTabHint(type: PromotionEngineTypeEnum?) {
        tabHintLayout.text = getString(R.string.promotion_tab_hint)
        tabHintLayout.visibility = View.VISIBLE
        tabHintLayout.setOnClickListener(MultiTypeClickListener(2, this, type))
    }

    fun getTabLayoutView(): ViewGroup = tabLayout

    /** Shows the group [position]'s list; the presenter reads its tag from then on. */
    fun selectTab(position: Int) {
        val transaction = childFragmentManager.beginTransaction()
        mViewPagerAdapter.fragments.forEachIndexed { index, fragment ->
            if (index == position) transaction.show(fragment) else transaction.hide(fragment)
        }
        transaction.commitNow()
        mPresenter.currentTagId = promotionGroups.getOrNull(position)?.tagId.orEmpty()
    }

    /** Each group's list drawn again from the presenter's lists ([PromoteDetailPresenter.listStore]). */
    fun refreshList() {
        mViewPagerAdapter.fragments.forEach {
            it.dataList.clear()
            it.dataList.addAll(mPresenter.listStore.listOf(it.tagId))
            it.adapter.notifyDataSetChanged()
        }
    }

    fun refreshTelreMex() = refreshList()

    /** The lists drawn again as they stand before the cart's lines are marked on them. */
    fun clearSalePages() = refreshList()

    /** The basket, which the presenter reads for the lines in it and takes a line out of. */
    fun getBasketViewModel() = promotionDetailView

    fun getBasketData() = promotionDetailView

    /** The member's cart lines the promotion matches fill the basket (the presenter's refreshSalePages). */
    val cartSalePageStore get() = promotionDetailView

    fun onItemMovedToFavorite(salePageId: Long) = ToastUtils.showToast(context, getString(R.string.toast_favorite_add_success))

    /** The lists read again from the promotion, and the basket from the cart. */
    fun refreshPromotionList(promotionId: Long) = mPresenter.refreshSalePages()

    /** The product whose add button was tapped last, and its group's tag: the SKU chosen for it goes into the basket. */
    private var selectedSalePage: SalePageItem? = null
    private var selectedTagId = ""

    /** The basket's selling limit reached: says how many can be had. */
    private val sellingLimitListener = object : BasketItemListener {
        override fun onReachMaxQty(maxQty: Int) =
            ToastUtils.showToast(context, getString(R.string.product_cart_qty_control_over_selling_qty_message, maxQty))
    }

    /** A product without SKU choice: its one SKU into the basket. */
    fun addToCart(wrapper: SalePageWrapper, item: SalePageItem, position: Int, tagId: String) {
        val sku = wrapper.skuPropertySetList.first()
        promotionDetailView.addSkuToBasket(
            item, sku.SaleProductSKUId, 1, "", sku.Price, false, item.salePage.Title, tagId, null, null, null, sellingLimitListener
        )
    }

    /**
     * A product's SKU sheet in the promotion's mode (PromotionDetail2), with the basket's lines: the SKU chosen there
     * comes back as a BasketSkuEvent ([onEvent]) instead of going into the cart.
     */
    fun showSkuSelection(position: Int, wrapper: SalePageWrapper, tagId: String) {
        selectedTagId = tagId
        ProductSKUDialogFragment.newInstance(wrapper, null, PromotionDetail2()).apply {
            requireArguments().putParcelableArrayList(
                "com.torlanix.product.sku.ProductSKUDialogFragment.basketItemList", ArrayList(promotionDetailView.getBasketItemList())
            )
        }.show(childFragmentManager, "TagSKU")
    }

    /** The SKU chosen in the sheet [showSkuSelection] opened: into the basket, within its selling limit. */
    fun onEvent(event: BasketSkuEvent) {
        val item = selectedSalePage ?: return
        promotionDetailView.addSkuToBasket(
            item, event.skuId, event.qty, event.skuName, event.price, false, event.salePageTitle, selectedTagId,
            event.pointsPayPoint, event.pointsPayPrice, event.pointsPayId, sellingLimitListener
        )
    }

    override fun onStart() {
        super.onStart()
        AppEventLogger.getDefault().register(this)
    }

    override fun onStop() {
        AppEventLogger.getDefault().unregister(this)
        super.onStop()
    }

    fun showSalePageStatus(status: SalePageStatus) {
        val text = when (status) {
            SalePageStatus.SoldOut -> R.string.btn_label_soldout
            SalePageStatus.NoStart -> R.string.salepage_not_start
            else -> R.string.salepage_error_message
        }
        ToastUtils.showToast(context, getString(text))
    }

    /** The next page of the shown group's list. */
    override fun onLoadMore() {
        viewLifecycleOwner.lifecycleScope.launch {
            LoadMoreLaunch(true, mPresenter, mPresenter.listStore.getLoadedCount(mPresenter.currentTagId))()
        }
    }

    /** The shown group's list within the category picked on its filter row. */
    override fun onSalePageCategoryClick(item: CategoryTreeItem) {
        mPresenter.listStore.salePagesByTag[mPresenter.currentTagId]?.clear()
        mPresenter.listStore.updateOffset(0, mPresenter.currentTagId)
        viewLifecycleOwner.lifecycleScope.launch { mPresenter.promoteCategoryCoroutine(true, item.categoryId, Int.MAX_VALUE) }
    }

    override fun onSalePageClick(item: SalePage) {
        productPageRouteById(item.salePageId).navigate(requireContext(), null)
    }

    /** A product's add button: its sale page read, then the basket or the SKU sheet (addProductCoroutine). */
    override fun onSalePageItemClick(item: SalePageItem, columnNumber: Int) {
        selectedSalePage = item
        progress.visibility = View.VISIBLE
        viewLifecycleOwner.lifecycleScope.launch {
            mPresenter.addProductCoroutine(true, item, columnNumber, StringBuilder(mPresenter.currentTagId))
        }
    }

    /** The basket's login link shows while no member is signed in. */
    private fun showBasketLogin() = SetBasketLoginVisibilityLambda(this)(!FeatureFlags.isLoggedIn())

    private val promotionId get() = arguments?.getInt("com.torlanix.promotedetail.promotionid") ?: 0
    private val isShoppingCart get() = arguments?.getBoolean("com.torlanix.promotedetail.isshoppingcart") ?: false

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
        super.onDestroyView()
    }
}

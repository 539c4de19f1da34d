/*
 * Shows the weekly hot-sale ranking as a one-column list of product cards, either as its own
 * screen or nested inside a parent fragment. loadRanking first takes the member's collection ids
 * from MemberCollectionIdsOnSubscribe, stores them in the shared MemoryEntityStore, then queries
 * the ranking. RankingLoadCallback turns the result into product card entities, registers each one
 * in that same store and hands the list to the adapter. Whether parentFragment is null decides the
 * title, list spacing, empty-view placement and whether screen views are tracked.
 */
package com.torlanix.module.hotsale

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resource.DrawableIds
import app.resource.LayoutIds
import app.resource.ViewIds
import app.errorhandling.createSubscriber
import app.header.presentation.RefreshListener
import app.hotsale.HotSaleRankingAdapter
import app.hotsale.HotSaleRankingStringIds
import app.hotsale.RankingItemDecoration
import app.productcard.MemoryEntityStore
import app.productcard.ProductCardConfig
import app.miredor.ProductCardEntity
import app.hotsale2.HotSaleData
import app.resources.CmsDimens
import app.resources.StringIds
import app.theme.DimensionUtils
import app.util.StringUtils
import app.settings.AppConfig
import com.google.android.exoplayer2.util.MemberCollectionIdsOnSubscribe
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.base.views.custom.NySwipeRefreshLayout
import com.torlanix.jalbevik.view.JalbeVik
import com.torlanix.graphql.api.hotsale.HotSaleRankingListQuery
import com.torlanix.product.RestrictedProductDialog
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.views.TorlanixEmptyView
import analytics.AnalyticsTracker
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import java.math.BigDecimal
import ui.edit.RecyclerScrollListener
import productcard3.ProductCardViewModel
import productcard3.ProductCardViewModelFactory
import analytics.event.HotSaleRankingList as HotSaleRankingListAnalyticsProvider

class HotSaleRankingFragment : PullToRefreshFragmentV3(), RefreshListener {
    /**
     * These lookups go through rootView, so they only work after onCreateView has set it; the two
     * non-null casts throw if read before then.
     */
    private val jalbeVik by lazy { rootView?.findViewById<JalbeVik>(ViewIds.hot_sale_floating_toolbox) }
    private val rankingRecyclerView by lazy { rootView?.findViewById<RecyclerView>(ViewIds.hot_sale_ranking_recyclerview) as RecyclerView }
    private val adapter by lazy { HotSaleRankingAdapter(this, this) }
    /**
     * Always -1 and passed unchanged to every ranking query.
     */
    private val categoryId: Int = -1
    private lateinit var productCardViewModel: ProductCardViewModel
    private var rootView: View? = null
    /**
     * Shared with the ProductCardViewModel through its factory, so the entities and collection ids
     * written here are what the cards are drawn from.
     */
    private val tracker = MemoryEntityStore()
    private val emptyView by lazy { rootView?.findViewById<TorlanixEmptyView>(ViewIds.hot_sale_empty_img) as TorlanixEmptyView }

    companion object {
        private const val NO_OFFSET = 0
    }

    /**
     * Handles one ranking result; refresh tells it whether the pull-to-refresh spinner is waiting
     * to be stopped.
     */
    class RankingLoadCallback(private val refresh: Boolean, private val fragment: HotSaleRankingFragment) : (List<HotSaleData>?) -> Unit {
        override fun invoke(hotSaleDataList: List<HotSaleData>?) {
            if (refresh) {
                fragment.stopRefreshing()
            }
            if (hotSaleDataList.isNullOrEmpty()) {
                with(fragment.emptyView) {
                    // Standalone, the empty image is centered; nested in a parent, it sits 100
                    // below the top instead.
                    if (fragment.parentFragment == null) {
                        this.setGravityCenter()
                    } else {
                        this.setMarginTopWithGravityTop(100)
                    }
                    this.setEmptyImage(DrawableIds.no_ranking)
                    this.visibility = View.VISIBLE
                }
            } else {
                fragment.emptyView.hide()
                // Missing fields fall back to 0, "" or BigDecimal.ZERO, so a card is always built;
                // for example a null salePageId becomes id 0.
                val productCardEntityList = hotSaleDataList.map { hotSaleData ->
                    val hotSaleProductId = hotSaleData.salePageId ?: NO_OFFSET
                    val salePageTitle = hotSaleData.salePageTitle ?: ""
                    val picUrl = hotSaleData.picUrl?.let { StringUtils.formatPicUrl(it) } ?: ""
                    val emptyList = emptyList<String>()
                    val suggestPrice = hotSaleData.suggestPrice ?: BigDecimal.ZERO
                    val price = hotSaleData.price ?: BigDecimal.ZERO
                    val priceDisplayType = hotSaleData.priceDisplayType
                    val pairsPrice = hotSaleData.pairsPrice ?: BigDecimal.ZERO
                    val pairsPoints = hotSaleData.pairsPoint ?: NO_OFFSET
                    val displayTags = hotSaleData.displayTags ?: emptyList()
                    val launchPriceType = hotSaleData.pricePromotion
                    val isRestricted = hotSaleData.isRestricted
                    val productCardEntity = ProductCardEntity(hotSaleProductId,
                        salePageTitle, emptyList, picUrl, price, suggestPrice, priceDisplayType, pairsPrice, pairsPoints, displayTags, false, false, true, true, pricePromotion = launchPriceType, isRestricted = isRestricted)
                    // Entities are keyed by sale page id, so two items with the same id, or
                    // several with a null id (all 0), overwrite one another in the store, though
                    // each still appears in the list.
                    fragment.tracker.entities[hotSaleProductId] = productCardEntity
                    productCardEntity
                }
                // Cards are refreshed before the new list is submitted, so state read from the
                // store, such as collection ids, is current for the new entries.
                fragment.productCardViewModel.refreshProductCards()
                fragment.adapter.submitList(productCardEntityList)
            }
        }
    }

    override fun onRefreshRequested() {
        jalbeVik?.visibility = View.GONE
    }

    /**
     * Each set of collection ids emitted upstream is saved to the store and then triggers its own
     * weekly ranking query, whose response RankingResponseMapper turns into a plain list; the
     * subscription is held by addDisposable.
     */
    fun loadRanking(refresh: Boolean) {
        addDisposable(Flowable.create(MemberCollectionIdsOnSubscribe(), BackpressureStrategy.BUFFER)
                .flatMap { memberCollectionIds ->
                    tracker.setItems(memberCollectionIds)
                    TorlaNixApiClient.query(
                            HotSaleRankingListQuery(AppConfig.getMinAppVersion(), categoryId, "weekly"))
                            .map(RankingResponseMapper())
                }.subscribeWith(createSubscriber(RankingLoadCallback(refresh, this@HotSaleRankingFragment))))
    }

    fun getRecyclerView() = rankingRecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With attachToRoot true, inflate returns the refresh layout made by createRefreshLayout,
        // so rootView is that layout and the cast on the next line can succeed.
        rootView = inflater.inflate(LayoutIds.hotsale_ranking_period_layout, createRefreshLayout(inflater, container), true)
        (rootView as? NySwipeRefreshLayout?)?.setScrollableChild(getRecyclerView())
        setupRefreshLayout()
        getRecyclerView().layoutManager = GridLayoutManager(activity, 1)
        getRecyclerView().adapter = adapter
        getRecyclerView().setOnScrollListener(RecyclerScrollListener(null))
        when (parentFragment) {
            null -> {
                // As a standalone screen it sets its own title and uses an 11dp item gap; nested,
                // the gap comes from the shop home top margin dimension.
                setActionBarTitle(HotSaleRankingStringIds.ranking_mall_home_title)
                getRecyclerView().addItemDecoration(RankingItemDecoration(
                        DimensionUtils.dpToPx(11f, resources.displayMetrics)))
            }
            else -> getRecyclerView().addItemDecoration(RankingItemDecoration(
                    DimensionUtils.getDimensionPixelSize2(CmsDimens.shop_home_top_margin)))
        }
        // The first load passes false because no pull-to-refresh spinner is showing yet.
        loadRanking(false)
        productCardViewModel = ViewModelProvider(this, ProductCardViewModelFactory(requireContext(), tracker))[ProductCardViewModel::class.java]
        tracker.title = requireContext().getString(StringIds.ga_data_category_favorite_hot_sale)
        tracker.section = HotSaleRankingListAnalyticsProvider()
        // The store's flag is set from the product card config's suggest-price setting.
        tracker.loaded = ProductCardConfig(requireContext()).isSuggestPriceShowPrice2()
        // Cards are redrawn whenever the restricted-product dialog reports it was shown.
        RestrictedProductDialog.restrictedDialogShownLiveData.observe(viewLifecycleOwner) { productCardViewModel.refreshProductCards() }
        return rootView
    }

    /**
     * A pull-to-refresh reloads with refresh true so the callback stops the spinner.
     */
    override fun onRefresh() {
        loadRanking(true)
    }

    override fun onResume() {
        super.onResume()
        productCardViewModel.refreshProductCards()
        // Screen views are logged only when this fragment is its own screen, so a parent that
        // hosts it is not double counted.
        when (parentFragment) {
            null -> {
                AnalyticsTracker.instance.trackViewWithDefaults(getString(StringIds.fa_hot_sale_ranking), null, null)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        when (parentFragment) {
            null -> {
                trackScreen(getString(StringIds.ga_shop_hot_sale_ranking))
            }
        }
    }
}

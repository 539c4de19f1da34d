package com.torlanix.jalrirel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.jalrirel.DetailScrollListener
import app.jalrirel.DetailStateObserver
import app.jalrirel.FetchJalriRelLambda
import app.jalrirel.JalriRelRepo
import app.jalrirel.JalriRelViewModel
import app.jalrirel.JalriRelViewModelFactory
import app.jalrirel.LoadingViewModel
import app.jalrirel.RelatedWorkListener
import app.jalrirel.SingleItemListener
import app.miredor.ProductCardEntity
import app.navigation.AppNavigator
import app.resource.LayoutIds
import app.resource.ObserverDispatcher
import app.resource.ObserverSwitch
import app.resource.ViewIds
import app.route.productPageRouteByIdFlag
import app.sytelio.IxroRixCardData
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.jalrirel.ui.IxroRixRelatedWorksView
import com.torlanix.jalrirel.ui.IxroRixSingleItemList
import com.torlanix.views.TorlanixEmptyView
import kotlinx.coroutines.launch

/**
 * A staff-board work's detail (AppNavigator.buildJalriRel): loads the work through
 * JalriRelViewModel (FetchJalriRelLambda -> JalriRelRepo, query Android_getJalriRelQuery) for the
 * "com.torlanix.extra.primaryId" argument, with the "com.torlanix.extra.workId" argument as the
 * query's token, and shows it as DetailStateObserver draws it: the work's pictures and text
 * (IxroRixMainImage; its video pauses once DetailScrollListener sees the page scrolled past it),
 * the products tagged in it (IxroRixSingleItemList: a tap opens the product page) and the related
 * works (a tap opens that work).
 */
class JalriRelFragment : ActionBarFragment() {

    /** A tagged product's card was tapped: its product page opens. */
    inner class SingleItemClickHandler : SingleItemListener {
        override fun onSingleItemSelected(item: ProductCardEntity) {
            productPageRouteByIdFlag(item.salePageId, false).navigate(activity, null)
        }
    }

    val loadingViewModel = viewModels<LoadingViewModel>()
    val workId: String get() = arguments?.getString("com.torlanix.extra.workId").orEmpty()

    lateinit var scrollView: Lazy<NestedScrollView>
    lateinit var composeView: Lazy<ComposeView>
    lateinit var ixroRixItemView: Lazy<View>
    lateinit var emptyView: Lazy<TorlanixEmptyView>
    lateinit var relatedWorksView: Lazy<IxroRixRelatedWorksView>
    lateinit var relatedWorksGroup: Lazy<View>
    lateinit var singleItemListView: Lazy<IxroRixSingleItemList>
    lateinit var emptyTextView: Lazy<TextView>

    val singleItemListener = SingleItemClickHandler()
    val relatedWorkListener = object : RelatedWorkListener {
        override fun onRelatedWorkSelected(item: IxroRixCardData) {
            AppNavigator.buildJalriRel(item.workId, item.primaryId).launch(requireContext())
        }
    }

    /** What the share sheet titles a shared link of this work with (ObserverSwitch kind 1): this page's [getShareText]. */
    val shareable: JalriRelFragment get() = this

    /** The loading view (staff_board_item_view) that ObserverDispatcher kind 1 shows while the work or its share link loads. */
    val progressBar: View get() = ixroRixItemView.value

    /** The loaded work's title, empty before it loads. */
    fun getShareText(): String =
        ViewModelProvider(this, JalriRelViewModelFactory(JalriRelRepo()))[JalriRelViewModel::class.java]
            .jalriRel.value?.ixroRixInfo?.primaryTitle.orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.fragment_board_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        scrollView = lazyOf(view.requireViewById(ViewIds.sc_staff_board_detail))
        composeView = lazyOf(view.requireViewById(ViewIds.staff_board_detail_compose_view))
        ixroRixItemView = lazyOf(view.requireViewById(ViewIds.staff_board_item_view))
        emptyView = lazyOf(view.requireViewById(ViewIds.empty_view))
        relatedWorksView = lazyOf(view.requireViewById(ViewIds.staff_board_related_view))
        relatedWorksGroup = lazyOf(view.requireViewById(ViewIds.staff_board_related_group))
        singleItemListView = lazyOf(view.requireViewById(ViewIds.staff_board_single_item_view))
        emptyTextView = lazyOf(view.requireViewById(ViewIds.staff_board_single_item_no_data))
        scrollView.value.setOnScrollChangeListener(DetailScrollListener(this))

        val viewModel = ViewModelProvider(this, JalriRelViewModelFactory(JalriRelRepo()))[JalriRelViewModel::class.java]
        viewModel.loading.observe(viewLifecycleOwner, ObserverDispatcher(this, 1))
        viewModel.jalriRel.observe(viewLifecycleOwner, DetailStateObserver(this))
        viewModel.shareResult.observe(viewLifecycleOwner, ObserverSwitch(this, 1))
        val primaryId = arguments?.getString("com.torlanix.extra.primaryId").orEmpty()
        viewLifecycleOwner.lifecycleScope.launch {
            FetchJalriRelLambda(viewModel, primaryId, workId).invoke()
        }
    }
}

package com.torlanix.px.telremex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.telremex.callbacks.PxSalePageEmptyViewObserver
import app.telremex.callbacks.PxSalePageProgressObserver
import app.telremex.callbacks.PxTelreMexSubmitObserver
import app.theme.DimensionUtils
import app.ui.binding.SalepageListPxBinding
import cart.ScrollDismissHelper
import com.torlanix.px.telremex.data.ServicePageWrapper
import com.torlanix.views.TorlanixEmptyView
import salepage.adapter.TelreMexAdapter

/**
 * One service's page of the PX category list (PxTelreMexMainFragment's pager, PxSalePageFragmentStateAdapter;
 * the service comes in the arguments): that service's products of the chosen category as a paged grid
 * or list (the parent's PxTelreMexMainViewModel: pagedListMap, layoutMode), the category's promotion
 * and layout-template rows over them with each card's cart quantity (the parent's cart read), a
 * loading indicator and the empty state; a product opens its page.
 */
class PxTelreMexFragment : Fragment() {

    lateinit var binding: SalepageListPxBinding

    /** The parent list's view model: its paged sources, grid/list mode and cart quantities. */
    lateinit var vm: PxTelreMexMainViewModel

    val emptyView: TorlanixEmptyView get() = binding.emptyView

    /** The page the list has loaded up to; a new list starts it over. */
    var currentPage = 0

    lateinit var itemDecoration: TelreMexItemDecoration

    val adapter = TelreMexAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SalepageListPxBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vm = (requireParentFragment() as PxTelreMexMainFragment).getViewModel()
        val page = BundleCompat.getParcelable(requireArguments(), PAGE_TYPE, ServicePageWrapper::class.java) ?: return

        val metrics = resources.displayMetrics
        itemDecoration = TelreMexItemDecoration(
            spacing = DimensionUtils.dpToPx(8f, metrics),
            bottomSpacing = DimensionUtils.dpToPx(12f, metrics),
            edgeSpacing = DimensionUtils.dpToPx(12f, metrics),
        )
        val layoutManager = GridLayoutManager(requireContext(), GRID_SPAN)
        // promotion, layout-template and loading rows take the whole width
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                if (adapter.getItemViewType(position) == TelreMexAdapter.ViewType.PRODUCT.id) 1 else layoutManager.spanCount
        }
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addItemDecoration(itemDecoration)
        // the cards' cart quantities (the parent's cart read) and their quantity controls, closed on scroll
        val qtyController = ScrollDismissHelper().also { it.layoutManager = layoutManager }
        adapter.qtyController = qtyController
        binding.recyclerView.addOnScrollListener(qtyController.scrollListener)
        vm.productQtyList.observe(viewLifecycleOwner) { quantities ->
            qtyController.items = quantities.toMutableList()
            adapter.notifyDataSetChanged()
        }
        adapter.onItemClick = { salePageId, _, _ -> salePageId?.let(SalePageClickHandler(view)) }
        binding.recyclerView.adapter = adapter

        vm.layoutMode.observe(viewLifecycleOwner) { mode ->
            val layoutMode = mode ?: PxTelreMexMainViewModel.LayoutMode.Grid
            adapter.layoutType = layoutMode
            itemDecoration.layoutMode = layoutMode
            layoutManager.spanCount = if (layoutMode == PxTelreMexMainViewModel.LayoutMode.Grid) GRID_SPAN else 1
            // the cards are made per mode: the list's views are made again
            binding.recyclerView.adapter = adapter
            binding.recyclerView.invalidateItemDecorations()
        }
        vm.pagedListMap[page]?.observe(viewLifecycleOwner, PxTelreMexSubmitObserver(this))
        vm.pageStateMap[page]?.let { source ->
            source.loadingLive.observe(viewLifecycleOwner, PxSalePageProgressObserver(this))
            source.emptyLive.observe(viewLifecycleOwner, PxSalePageEmptyViewObserver(this))
        }
    }

    companion object {
        private const val PAGE_TYPE = "com.torlanix.px.telremex.PxTelreMexFragment.page.type"
        private const val GRID_SPAN = 2
    }
}

/*
 * Shows the wish-list items in a RecyclerView with swipe-to-delete and product-card support.
 * onCreateView builds the binding, an adapter whose listener opens a product page on click and
 * removes an item on swipe, an ItemTouchHelper wired to the same adapter, and a
 * ProductCardViewModel sharing screenInfo. Each onStart shows the progress bar and launches
 * LoadTraceListLauncher in the view lifecycle scope. Each onResume sets the title when the parent
 * is a TraceListTabFragment, records the view, and refreshes product cards. binding lives only
 * between onCreateView and onDestroyView.
 */
package com.torlanix.trace

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsTracker
import analytics.event.WishListAddToCartTracking
import app.productcard.ProductCardScreenInfo
import app.resource.StringResources
import app.resources.CmsDimens
import app.resources.ColorRes2
import app.resources.StringIds
import app.route.productPageRouteByIdFlag
import app.trace.salepage.DeleteTraceLauncher
import app.trace.salepage.DeleteTraceWhenCreated
import app.trace.salepage.DeleteTraceWhenResumed
import app.trace.salepage.LoadTraceListLauncher
import app.trace.salepage.LoadTraceListWhenCreated
import app.trace.salepage.LoadTraceListWhenResumed
import app.trace.salepage.TraceItemDecoration
import app.trace.salepage.TraceSwipeCallback
import app.ui.binding.FrameRecyclerBinding
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.trace.pager.TraceListTabFragment
import favorite.FavoriteData
import productcard3.ProductCardViewModel
import productcard3.ProductCardViewModelFactory

class TraceTelreMexFragment : ActionBarFragment() {

    /**
     * onDestroyView sets this to null, so the !! reads in onCreateView and onStart rely on a live
     * view.
     */
    var binding: FrameRecyclerBinding? = null
    lateinit var mAdapter: TraceAdapter
    var viewModel: ProductCardViewModel? = null
    /**
     * The same object is handed to the ViewModel factory and gets its section and title later in
     * onCreateView.
     */
    val screenInfo = ProductCardScreenInfo()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = FrameRecyclerBinding.inflate(inflater, container, false)

        // Constructed but never shown
        ProgressDialog(activity)

        val listener = object : TraceAdapter.Listener {
            override fun onItemClick(item: FavoriteData?) {
                val salePageId = item?.salePageId
                productPageRouteByIdFlag(salePageId!!, false).navigate(activity, null)
            }

            override fun onSwipe(viewHolder: RecyclerView.ViewHolder?) {
                viewHolder?.let {
                    // The position is read before the list changes, so it still indexes the swiped
                    // item.
                    val position = it.adapterPosition
                    val gaLabel = getString(StringIds.ga_data_action_favorite_remove_trace_swipe)
                    val item = mAdapter.items[position]
                    // The copy is taken before removeAt so the diff compares the old list with the
                    // shortened one; DiffCallback takes the new list first, then the old.
                    val oldSet = mAdapter.items.toList()
                    mAdapter.items.removeAt(position)
                    DiffUtil.calculateDiff(TraceAdapter.DiffCallback(mAdapter.items, oldSet))
                        .dispatchUpdatesTo(mAdapter)
                    // Tied to the view lifecycle, so a pending delete is cancelled if the view is
                    // destroyed first.
                    val scope = viewLifecycleOwner.lifecycleScope
                    // The launch is gated on the view lifecycle reaching STARTED
                    val state = Lifecycle.State.STARTED
                    // state is fixed to STARTED, so only the launchWhenStarted branch runs, and it
                    // suspends the block while the view is below STARTED.
                    when (state) {
                        Lifecycle.State.RESUMED -> scope.launchWhenResumed(
                            DeleteTraceWhenResumed(
                                true,
                                null,
                                item,
                                this@TraceTelreMexFragment,
                                gaLabel
                            )
                        )
                        Lifecycle.State.STARTED -> scope.launchWhenStarted(
                            DeleteTraceLauncher(
                                true,
                                null,
                                item,
                                this@TraceTelreMexFragment,
                                gaLabel
                            )
                        )
                        else -> scope.launchWhenCreated(
                            DeleteTraceWhenCreated(
                                true,
                                null,
                                item,
                                this@TraceTelreMexFragment,
                                gaLabel
                            )
                        )
                    }
                }
            }
        }

        mAdapter = TraceAdapter(listener, this, this)
        val recyclerview = binding!!.traceRecyclerview
        recyclerview.adapter = mAdapter
        recyclerview.layoutManager = LinearLayoutManager(activity)
        // Only top padding is set; getDimension returns pixels as a float and toInt truncates, so
        // 12.75 becomes 12.
        recyclerview.setPadding(0, recyclerview.resources.getDimension(CmsDimens.xsmall_space).toInt(), 0, 0)
        recyclerview.addItemDecoration(TraceItemDecoration())
        recyclerview.setBackgroundColor(requireContext().getColor(ColorRes2.cms_color_white))

        // The swipe callback gets the same adapter that holds the listener above.
        val itemTouchHelper = ItemTouchHelper(
            TraceSwipeCallback().apply {
                this.adapter = this@TraceTelreMexFragment.mAdapter
            }
        )
        itemTouchHelper.attachToRecyclerView(binding!!.traceRecyclerview)

        // Product Card
        viewModel = ViewModelProvider(
            this,
            ProductCardViewModelFactory(
                requireContext(),
                screenInfo
            )
        ).get(ProductCardViewModel::class.java)

        // These fields are filled after screenInfo has already been passed to the factory.
        screenInfo.section = WishListAddToCartTracking()
        screenInfo.title = getString(StringIds.fa_wish_list)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // The title is set only when a TraceListTabFragment hosts this fragment.
        if (parentFragment != null && parentFragment is TraceListTabFragment) {
            setActionBarTitleRes(StringResources.actionbar_title_favgood)
        }
        AnalyticsTracker.instance.trackViewWithDefaults(getString(StringIds.fa_wish_list), null, null)
        // The cards are refreshed on every resume, including a return from another screen.
        viewModel?.refreshProductCards()
    }

    override fun onStart() {
        super.onStart()

        // Shown on every start, before the list load is launched.
        binding!!.traceSalepageProgressbar.visibility = View.VISIBLE
        val scope = viewLifecycleOwner.lifecycleScope
        // The launch is gated on the view lifecycle reaching STARTED
        val state = Lifecycle.State.STARTED
        // With state fixed to STARTED, each onStart launches LoadTraceListLauncher through
        // launchWhenStarted.
        when (state) {
            Lifecycle.State.RESUMED -> scope.launchWhenResumed(LoadTraceListWhenResumed(true, null, this))
            Lifecycle.State.STARTED -> scope.launchWhenStarted(LoadTraceListLauncher(true, null, this))
            else -> scope.launchWhenCreated(LoadTraceListWhenCreated(true, null, this))
        }
        sendGaScreenName(getString(StringIds.ga_screen_name_my_fav))
    }
}

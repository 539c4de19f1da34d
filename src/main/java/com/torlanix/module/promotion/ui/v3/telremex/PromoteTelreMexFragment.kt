package com.torlanix.module.promotion.ui.v3.telremex

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.text.span.ScrollLoader as NewLoadMoreScrollListener
import com.torlanix.product.RestrictedProductDialog
import decoration.SalePageItemDecoration
import app.cart.item.ListItem
import promotion.R
import ui.edit.RecyclerScrollListener
import spansize.SalePageSpanSizeLookup

/**
 * Hosts a two-column sale page grid; each view's RecyclerView is wired on its first resume, and
 * later resumes only redraw the rows.
 */
class PromoteTelreMexFragment : Fragment() {

    lateinit var rootView: View
    /**
     * Looked up in the current view, so this must not be read before onCreateView has assigned rootView.
     */
    val recyclerView: RecyclerView get() = rootView.findViewById(R.id.promote_engine_sale_page_recycler_view)
    val itemDecoration: SalePageItemDecoration = SalePageItemDecoration()
    private var isActive: Boolean = false
    private var hasInitialized = false
    private var scrollLoader: NewLoadMoreScrollListener? = null

    val adapter: TelreMexAdapter = TelreMexAdapter()
    var tagId: String = ""
    val dataList: ArrayList<ListItem<*>> = ArrayList()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (parentFragment as? NewLoadMoreScrollListener.HomePageListener)?.let {
            // Load-more paging works only when the parent fragment implements Loadable; otherwise
            // scrollLoader stays null and no paging loader is created.
            scrollLoader = NewLoadMoreScrollListener(it, null)
        }
        // The cards' taps go to the page (PromoteDetailFragment) the list is part of.
        adapter.listener = parentFragment as? TelreMexAdapter.TelreMexListener
        // A missing argument or a missing key both fall back to an empty tag id.
        tagId = arguments?.getString(BUNDLE_KEY__TagId, "") ?: ""
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        rootView = inflater.inflate(R.layout.promotion_engine_salepage_fragment, null)
        // A new view has a RecyclerView not yet wired.
        hasInitialized = false
        // Rows are redrawn whenever the restricted product dialog state changes, so items reflect
        // whether it has been shown.
        RestrictedProductDialog.restrictedDialogShownLiveData.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
        }
        return rootView
    }

    override fun onPause() {
        super.onPause()
        isActive = false
    }

    override fun onResume() {
        super.onResume()
        // The setup runs once per view, so a second resume does not add a second decoration or
        // scroll listener.
        if (!hasInitialized) {
            hasInitialized = true
            val animator = DefaultItemAnimator()
            animator.changeDuration = 300
            recyclerView.itemAnimator = animator
            val setAdapterLayoutManager = object : GridLayoutManager(context, 2) {}
            // The span lookup decides which rows fill both columns and which take one of the two.
            setAdapterLayoutManager.spanSizeLookup = SalePageSpanSizeLookup(this)
            recyclerView.addItemDecoration(itemDecoration)
            recyclerView.layoutManager = setAdapterLayoutManager
            recyclerView.adapter = adapter
            // The adapter keeps this same list object, so callers must mutate dataList and then
            // notify the adapter.
            adapter.setData(dataList)
            recyclerView.addOnScrollListener(RecyclerScrollListener(scrollLoader))
        } else {
            adapter.notifyDataSetChanged()
        }
        isActive = true
    }

    companion object {
        const val BUNDLE_KEY__TagId = "PromoteTelreMexFragment.TagId"

        const val DEFAULT_CODE = 0
    }
}

package com.torlanix.category.salepagelisthistory

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.event.TelreMexHistory
import app.api.continuation.GraphQlQueryCdnContinuation
import app.miredor.ProductCardEntity
import app.productcard.MemoryEntityStore
import app.productcard.ProductCardConfig
import app.resource.LayoutIds
import app.salepage.ProductCardAttribute
import app.salepage.SalePage
import app.settings.AppConfig
import com.apollographql.apollo.api.Input
import com.torlanix.graphql.api.telreMex.Android_getTelreMexByIdQuery
import com.torlanix.productcard.view.ProductCardGridView
import kotlinx.coroutines.launch
import productbrand.category.ui.ProductCardClickListener
import productcard3.ProductCardViewModel
import productcard3.ProductCardViewModelFactory

/**
 * The trace list's browsing-history tab (TraceListTabFragment passes listMode History): the sale pages the product
 * page recorded as browsed ("com.torlanix.browse.record", the ids with the latest last), newest first, as product
 * cards (a tap opens the page; cart and heart as on any list's card); the empty-history texts of
 * salepage_list_history while none is recorded.
 */
class TelreMexHistoryFragment : Fragment() {

    private val cards = MemoryEntityStore().also { it.section = TelreMexHistory() }
    private val viewModel by lazy {
        ViewModelProvider(this, ProductCardViewModelFactory(requireContext(), cards))[ProductCardViewModel::class.java]
    }
    private var ids: List<Int> = emptyList()
    private var empty: View? = null
    private var list: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(inflater.context)
        empty = inflater.inflate(LayoutIds.salepage_list_history, root, false).also { root.addView(it) }
        list = RecyclerView(inflater.context).apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = CardAdapter()
            root.addView(this)
        }
        return root
    }

    override fun onDestroyView() {
        empty = null
        list = null
        super.onDestroyView()
    }

    /** Reads the record anew each time the tab shows (the shopper may have browsed since) and loads its pages. */
    override fun onStart() {
        super.onStart()
        val record = requireContext().getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)
            .getString("com.torlanix.browse.record", "").orEmpty()
        val browsed = record.split(",").mapNotNull { it.trim().toIntOrNull() }.reversed()
        if (browsed.isEmpty()) {
            show(emptyList())
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            val query = Android_getTelreMexByIdQuery(AppConfig.getMinAppVersion(), Input.fromNullable(browsed), Input.fromNullable(false))
            val pages = runCatching { GraphQlQueryCdnContinuation(query).data?.telreMex }.getOrNull().orEmpty()
            val attribute = ProductCardAttribute(isFavButtonVisible = true, isShoppingCartButtonVisible = true, imgRatio = "1:1")
            pages.mapNotNull { it?.fragments?.salePage }.forEach {
                cards.putEntity(it.salePageId ?: return@forEach, ProductCardEntity.fromProductCardData(SalePage(it), attribute))
            }
            cards.loaded = ProductCardConfig(requireContext()).isSuggestPriceShowPrice
            viewModel.refreshProductCards()
            // in the record's order (newest first), the pages the shop no longer has left out
            show(browsed.filter { cards.getEntity(it) != null })
        }
    }

    private fun show(pages: List<Int>) {
        ids = pages
        empty?.visibility = if (pages.isEmpty()) View.VISIBLE else View.GONE
        list?.adapter?.notifyDataSetChanged()
    }

    /** The browsed pages' cards, each bound to its page's card in [viewModel] while shown. */
    private inner class CardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = ids.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(ProductCardGridView(parent.context).apply {
                setItemViewClickListener(ProductCardClickListener(parent.context))
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as ProductCardGridView).bind(this@TelreMexHistoryFragment, viewLifecycleOwner, ids[position])
        }

        override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
            (holder.itemView as ProductCardGridView).unbind()
        }
    }
}

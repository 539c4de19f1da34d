package com.torlanix.ixrorix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.continuation.GraphQlQueryCdnContinuation
import app.resource.LayoutIds
import app.resource.StringResources
import app.resources.R
import app.settings.AppConfig
import app.sytelio.IxroRixCardData
import com.torlanix.graphql.api.ixrorix.Android_getIxroRixListQuery
import kotlinx.coroutines.launch

/**
 * The staff boards' list (catalog/collectionList): the shop's board works from
 * Android_getIxroRixListQuery (GraphQL CDN), one plain row a work (staff name; brand and model
 * height). The filter panels over the list (category, brand, height) are what the filter buttons'
 * click listeners open and close; the tree holds no filter query yet, so they stay empty.
 */
class IxroRixListFragment : Fragment() {

    /** A filter panel over the list: shown, hidden, or dismissed with a callback run once hidden. */
    class Panel(private val view: View) {
        val isShowing: Boolean get() = view.isVisible
        fun show(onShown: (() -> Unit)?) {
            view.isVisible = true
            onShown?.invoke()
        }
        fun hide(onHidden: (() -> Unit)?) {
            view.isVisible = false
            onHidden?.invoke()
        }
        fun dismiss(onHidden: (() -> Unit)?) = hide(onHidden)
    }

    /** Leaves the list (the back button of the page). */
    inner class Navigator {
        fun navigateBack(result: Bundle?) {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    private lateinit var categoryPanel: Panel
    private lateinit var brandPanel: Panel
    private lateinit var heightPanel: Panel
    private lateinit var list: RecyclerView
    private lateinit var emptyView: TextView

    val navigator = Navigator()
    val filterPanel: Panel get() = categoryPanel
    val sortPanel: Panel get() = heightPanel
    fun headerPanel(): Panel = brandPanel
    fun menuPanel(): Panel = heightPanel
    fun optionsPanel(): Panel = categoryPanel

    /** A panel's choice applies when it closes: the list is loaded again. */
    fun onFilterPanelHidden() = load()
    fun onSortPanelHidden() = load()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.ixrorix_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = getString(StringResources.staff_board_list_title)
        categoryPanel = Panel(view.requireViewById<View>(R.id.category_filter_layout))
        brandPanel = Panel(view.requireViewById<View>(R.id.brand_filter_layout))
        heightPanel = Panel(view.requireViewById<View>(R.id.height_filter_layout))
        emptyView = view.requireViewById(R.id.empty_view)
        list = view.requireViewById(R.id.recycler_view)
        list.layoutManager = LinearLayoutManager(view.context)
        load()
    }

    private fun load() {
        viewLifecycleOwner.lifecycleScope.launch {
            val works = try {
                val response = GraphQlQueryCdnContinuation(Android_getIxroRixListQuery(shopId = AppConfig.getShopId()))
                response.data?.boardModule?.boardContent?.boards?.firstOrNull()?.workContent?.works
                    ?.map { IxroRixCardData.CardMapper.fromWork(it) }.orEmpty()
            } catch (e: Exception) {
                null
            }
            list.adapter = WorkAdapter(works.orEmpty())
            emptyView.isVisible = works.isNullOrEmpty()
            emptyView.text = getString(
                if (works == null) R.string.empty_connection_error_title else R.string.empty_content_title
            )
        }
    }

    private class WorkAdapter(private val works: List<IxroRixCardData>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = works.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val work = works[position]
            holder.itemView.requireViewById<TextView>(android.R.id.text1).text = work.staffName
            holder.itemView.requireViewById<TextView>(android.R.id.text2).text =
                listOf(work.brandName, work.modelHeight).filter { it.isNotEmpty() }.joinToString(" · ")
        }
    }
}

/*
 * Inflates a list screen, asks BackInStockViewModel for the subscription list and draws each
 * emission with a fresh adapter; when there are no rows, an empty or connection-error message
 * shows instead. Tapping a row opens the product page by its sale page id. The cancel button calls
 * cancelAlert, which asks BackInStockHelper to remove the alert and reloads the list once the
 * helper reports it has finished.
 */
package com.torlanix.trace.backinstock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.backinstock.BackInStockItem
import app.backinstock.BackInStockState
import app.backinstock.BackInStockViewModel
import app.resource.LayoutIds
import app.resources.R
import app.resources.StringIds
import com.torlanix.backinstockalert.dialog.BackInStockHelper
import com.torlanix.router.productPageRouteById
import v4.PriceFormatter

/**
 * The trace list's back-in-stock tab (TraceListTabFragment, when the shop enables the alert): the
 * member's back-in-stock subscriptions from BackInStockViewModel (Android_backInStockListQuery),
 * one row a SKU (title, option, price, sold-out state); a tap opens the product page, its cancel button cancels the
 * alert (BackInStockHelper.removeAlert: Android_backInStockListCancelMutation) and the list loads again without it.
 */
class BackInStockFragment : Fragment() {

    /**
     * Scoped to this fragment and kept across configuration changes.
     */
    private val viewModel: BackInStockViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.fragment_back_in_stock, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout must hold these three ids; a missing one throws here.
        val list = view.findViewById<RecyclerView>(R.id.back_in_stock_list)!!
        val message = view.findViewById<TextView>(R.id.back_in_stock_message)!!
        val progress = view.findViewById<ProgressBar>(R.id.back_in_stock_progress)!!
        list.layoutManager = LinearLayoutManager(view.context)

        // Any emission ends the loading state; a null wrapper counts as an empty list and shows
        // the empty message.
        viewModel.backInStockList.observe(viewLifecycleOwner) { wrapper ->
            progress.visibility = View.GONE
            val items = wrapper?.backInStockList.orEmpty()
            // A new adapter is made for each emission, so a reload after a cancel simply redraws
            // every row.
            list.adapter = ItemAdapter(items, ::cancelAlert)
            message.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            // Set on every emission, so a message left from an earlier failure is replaced by the
            // empty-list text.
            message.setText(StringIds.empty_trace_salepage_title)
        }
        // Only FAIL changes the views here; other states leave them as they are.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            if (state == BackInStockState.FAIL) {
                progress.visibility = View.GONE
                message.visibility = View.VISIBLE
                message.setText(StringIds.empty_connection_error_title)
            }
        }
        // Runs on every view creation, so returning to the tab fetches the list again.
        viewModel.getBackInStockList()
    }

    /** Cancels the member's alert for [item]'s SKU; once cancelled, the list loads again. */
    private fun cancelAlert(item: BackInStockItem) {
        // The helper takes both ids as strings.
        BackInStockHelper(requireActivity()).removeAlert(item.salePageId.toString(), item.skuId.toString(), object : BackInStockHelper.OnFinishListener {
            // Reloading lets the cancelled row drop out, with the rest of the list redrawn.
            override fun onFinish() = viewModel.getBackInStockList()
        })
    }

    /**
     * Holds a fixed list; changes arrive as a new adapter rather than as updates to this one.
     */
    private class ItemAdapter(
        private val items: List<BackInStockItem>,
        private val onCancel: (BackInStockItem) -> Unit,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = items.size

        /**
         * An anonymous subclass, because ViewHolder is abstract; the row's views are looked up
         * again on each bind.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.back_in_stock_row, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val view = holder.itemView
            view.findViewById<TextView>(R.id.back_in_stock_item_title)!!.text = item.title
            view.findViewById<TextView>(R.id.back_in_stock_item_sku)!!.text = item.propertyName
            view.findViewById<TextView>(R.id.back_in_stock_item_price)!!.text = PriceFormatter.format(item.price).toString()
            // still sold out: waiting for the restock notice
            view.findViewById<TextView>(R.id.back_in_stock_item_state)!!.visibility = if (item.soldOut) View.VISIBLE else View.GONE
            view.setOnClickListener { productPageRouteById(item.salePageId).navigate(it.context, null) }
            view.findViewById<View>(R.id.back_in_stock_item_cancel)!!.setOnClickListener { onCancel(item) }
        }
    }
}

package com.torlanix.module.shoppingcart.ui.daldenex

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cart.daldenex.CartPresenter
import app.util.CrashLogger
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.shoppingcart.v4.TelreMex
import io.reactivex.disposables.CompositeDisposable
import module.AnalyticsHolder
import session.QuickCheckoutEntry
import shoppingcart.R
import v4.PriceFormatter

/**
 * The cart page, which ShoppingCartActivity.showDaldeNex shows once its cart load and its shipping
 * and pay settings load are done: the member's cart lines as the cart module's CartActions keeps
 * them from that load (QuickCheckoutEntry.getCartActions, the component the activity loads into),
 * one row a line (title; quantity and line total) in the cart's group order, or the empty-cart
 * texts when it has none. The page's own presenter (ShoppingCartPresenter, whose CartItemListBuilder
 * builds the rows) compiles, but its list adapter (DaldeNexAdapter's rows, SalePageItemView) is not in
 * the tree, so this is their plain list until they come in.
 */
class ShoppingCartDaldeNexFragment : ActionBarFragment() {

    lateinit var mContext: Context
    lateinit var mRecyclerView: RecyclerView
    lateinit var mAdapter: RecyclerView.Adapter<*>

    /** The page's requests, disposed with its view. */
    val disposables = CompositeDisposable()

    /** The page's logic (item edits, selection, tabs) that its dialog listeners call. */
    lateinit var presenter: CartPresenter

    /** The item's option dialog while it is open. */
    private var itemDialog: Dialog? = null

    /** The cart's lines by group, in the order the list shows them. */
    private var groups: List<List<TelreMex>> = emptyList()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.shoppingcart_daldenex_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        groups = AnalyticsHolder.getServices().filterIsInstance<QuickCheckoutEntry>().firstOrNull()
            ?.getCartActions()?.getShoppingCart()?.shoppingCartData?.salePageGroupList.orEmpty()
            .map { it.telreMex.orEmpty() }
        val lines = groups.flatten()
        mRecyclerView = view.findViewById(R.id.shoppingcart_daldenex_list)!!
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mAdapter = CartLineAdapter(lines)
        mRecyclerView.adapter = mAdapter
        view.findViewById<View>(R.id.shoppingcart_daldenex_empty)!!.isVisible = lines.isEmpty()
    }

    /** Shows the page's progress while a cart request runs. */
    fun showProgress() {
        view?.findViewById<View>(R.id.shoppingcart_daldenex_progress)?.isVisible = true
    }

    /** Back to the editable list once an item edit's request has ended. */
    fun showEditMode() {
        view?.findViewById<View>(R.id.shoppingcart_daldenex_progress)?.isVisible = false
        mRecyclerView.isVisible = true
    }

    /** A message with one OK button; [listener] runs when it is pressed (null: the dialog just closes). */
    fun showSimpleDialog(message: String, listener: DialogInterface.OnClickListener?) {
        AlertDialog.Builder(mContext)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, listener)
            .show()
    }

    /** Records a failed cart request under the error code shown to the member. */
    fun showException(errorCode: String, exception: Throwable?) {
        CrashLogger.getInstance().logTagged(errorCode, exception?.message)
        exception?.let { CrashLogger.getInstance().recordException2(it) }
    }

    /** Closes the item's option dialog, if one is open. */
    fun dismissItemDialog() {
        itemDialog?.dismiss()
        itemDialog = null
    }

    /** Redraws the row of the line at [position] in group [groupPosition]. */
    fun notifyItemChangedByType(position: Int, groupPosition: Int) {
        mAdapter.notifyItemChanged(groups.take(groupPosition).sumOf { it.size } + position)
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    private class CartLineAdapter(private val lines: List<TelreMex>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = lines.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false),
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val line = lines[position]
            holder.itemView.findViewById<TextView>(android.R.id.text1)!!.text = line.title
            holder.itemView.findViewById<TextView>(android.R.id.text2)!!.text =
                "× ${line.qty}   " + PriceFormatter.format(line.totalPayment)
        }
    }
}

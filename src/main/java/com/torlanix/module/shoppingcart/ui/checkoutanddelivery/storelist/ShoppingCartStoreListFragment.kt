/*
 * Shows stores from the location list API in a paged RecyclerView. onAttach reads the list type
 * from the arguments, and onCreateView builds the list and a scroll loader that calls back into
 * onLoadMore. onResume fetches the first page of 50 only while the adapter is empty, and
 * onLoadMore appends later pages, using the current item count as the offset. Both fetches add
 * their subscriptions to one DisposableBag, which onStop clears.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.shoppingcart.v4.LocationListForPickup
import ui.edit.RecyclerScrollListener
import app.errorhandling.DisposableBag
import app.errorhandling.createSubscriber
import app.location.StaticLocationListHolder
import app.rx.composeFlowable
import app.shoppingcart.service.IdRes2
import app.shoppingcart.service.LayoutIds
import app.shoppingcart.service.StringResourceIds
import app.settings.AppConfig
import app.text.span.ScrollLoader
import shoppingcart.storelist.StoreInfoAdapter

class ShoppingCartStoreListFragment :
    ActionBarFragment(),
    ScrollLoader.HomePageListener {

    private lateinit var mRecyclerview: RecyclerView
    private lateinit var mShoppingCartStoreListAdapter: StoreInfoAdapter
    private lateinit var mProgressBar: ProgressBar

    /**
     * Shared by onResume and onLoadMore; emptied in onStop.
     */
    private val disposables = DisposableBag()
    /**
     * Stays All until onAttach reads the type from the arguments.
     */
    private var storeListType = ShoppingCartStoreListType.All

    /**
     * The offset is the number of items already shown, so with 50 loaded the request starts at 50
     * and asks for 50 more. A null response or a return code other than API0001 appends nothing.
     */
    override fun onLoadMore() {
        disposables += ApiClient.getInstance()
            .getShoppingCartLocationList(
                AppConfig.getMinAppVersion(),
                mShoppingCartStoreListAdapter.items.size,
                50,
                "",
                storeListType.value
            ).composeFlowable()
            .subscribeWith(
                createSubscriber { pickup: LocationListForPickup? ->
                    // "API0001" is the success return code
                    val newData =
                        pickup?.takeIf { response -> response.returnCode == "API0001" }
                            ?.locationListForPickUpData
                            ?.locationLists
                            ?.mapTo(ArrayList(), ::StaticLocationListHolder)
                            ?: ArrayList()
                    // Appends, unlike the first load in onResume, which replaces the list.
                    mShoppingCartStoreListAdapter.items.addAll(newData)
                    mShoppingCartStoreListAdapter.notifyDataSetChanged()
                }
            )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setActionBarTitle(StringResourceIds.shoppingcart_store_list)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast means a missing or wrongly typed argument falls back to All.
        storeListType = arguments?.getSerializable(ARGUMENT_KEY_TYPE) as? ShoppingCartStoreListType
            ?: ShoppingCartStoreListType.All
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The lateinit views and adapter are set here, so onResume and onLoadMore rely on
        // onCreateView having run first.
        return inflater.inflate(LayoutIds.shoppingcart_storelist, null).apply {
            mProgressBar = findViewById(IdRes2.shoppingcart_storelist_progressbar)
            mRecyclerview = findViewById(IdRes2.shoppingcart_storelist_recyclerview)
            mRecyclerview.layoutManager = LinearLayoutManager(this@ShoppingCartStoreListFragment.context)
            mShoppingCartStoreListAdapter = StoreInfoAdapter()
            mRecyclerview.adapter = mShoppingCartStoreListAdapter
            // This fragment is the ScrollLoader's listener, which is how scrolling reaches
            // onLoadMore.
            mRecyclerview.addOnScrollListener(RecyclerScrollListener(ScrollLoader(this@ShoppingCartStoreListFragment, null)))
        }
    }

    override fun onResume() {
        super.onResume()
        // Loads only when empty, so coming back to the fragment keeps pages already loaded, while
        // an empty first result is retried on the next resume.
        if (mShoppingCartStoreListAdapter.items.size == 0) {
            mProgressBar.visibility = View.VISIBLE
            disposables += ApiClient.getInstance()
                .getShoppingCartLocationList(
                    AppConfig.getMinAppVersion(),
                    0,
                    50,
                    "",
                    storeListType.value
                ).composeFlowable()
                .subscribeWith(
                    createSubscriber { pickup: LocationListForPickup? ->
                        mProgressBar.visibility = View.GONE
                        // The progress bar is hidden before the result is checked, so it also goes
                        // away when the response is null or unsuccessful, which gives an empty
                        // list.
                        val newData =
                            pickup?.takeIf { response -> response.returnCode == "API0001" }
                                ?.locationListForPickUpData
                                ?.locationLists
                                ?.mapTo(ArrayList(), ::StaticLocationListHolder)
                                ?: ArrayList()
                        // Replaces the item list instead of adding to it, since this is the first
                        // page from offset 0.
                        mShoppingCartStoreListAdapter.items = newData
                        mShoppingCartStoreListAdapter.notifyDataSetChanged()
                    }
                )
        }
    }

    override fun onStop() {
        super.onStop()
        // Clearing on stop ties requests still in flight to the visible lifetime; onResume starts
        // a new one if the list is still empty.
        disposables.clearDisposables()
    }

    companion object {
        /**
         * Key under which the activity puts the list type and onAttach reads it back.
         */
        const val ARGUMENT_KEY_TYPE = "ShoppingCartStoreListFragment.StoreListType"
    }
}

package com.torlanix.pelsato.dotNet

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.appcompat.app.AlertDialog
import app.api.continuation.WebApiClient
import app.coupon.detail.DialogClickListener2
import app.pelsato.map.FragmentDialogClickListener
import app.pelsato.map.PhoneDialSpan
import app.resource.LayoutIds
import app.resource.ViewIds
import app.resources.R
import app.settings.AppConfig
import app.ui.binding.LinearRootBinding
import app.ui.binding.StoreDetailBinding
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.newo2o.LocationListDataList
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

/**
 * One store's page (a store-stock result row's tap; its id under "com.torlanix.pelsato.shopDetail"): the store
 * as the shop's store list (getLocationList) gives it: its name, address, phone (tap to dial, PhoneDialSpan),
 * and opening hours. Its introduction section stays hidden: its loader (app.pelsato.map.ShopIntroWebViewSetup) is not run
 * here.
 */
class O2OStoreDetailFragment : ActionBarFragment() {

    /** The store shown; null until the list has come (or when the shop has no store with this id, which the page then says). */
    var locationData: LocationListDataList? = null

    /** [locationData] under the name the store map's opener (app.ui.action.ActionClickListener kind 1) reads. */
    val storeLocation: LocationListDataList?
        get() = locationData

    private var introSection: StoreDetailBinding? = null

    /** The store detail view a ViewStub inflated (StoreDetailInflateListener); null until then. */
    var binding: LinearRootBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.o2o_store_detail, container, false)

    /** The store's id, as the page was opened with it. */
    val storeId: Int get() = requireArguments().getInt("com.torlanix.pelsato.shopDetail")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadStoreDetail(storeId)
    }

    /**
     * Loads the shop's stores and shows the one with this id (also the retry of DialogClickListener2 kind 2).
     * When the list can't be had, a dialog offers the retry or closes the page (FragmentDialogClickListener kind 0).
     */
    fun loadStoreDetail(storeId: Int) {
        val view = view ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            val stores = runCatching {
                WebApiClient.getShopLocationList(AppConfig.getShopId(), null, null).datum?.lists
            }.getOrElse {
                if (it is CancellationException) throw it
                AlertDialog.Builder(requireContext())
                    .setMessage(R.string.offline_network_disable_msg)
                    .setPositiveButton(R.string.retry, DialogClickListener2(this@O2OStoreDetailFragment, 2))
                    .setNegativeButton(R.string.cancel, FragmentDialogClickListener(this@O2OStoreDetailFragment, 0))
                    .setCancelable(false)
                    .show()
                return@launch
            }
            val store = stores.orEmpty().firstOrNull { it.id == storeId }
            if (store == null) {
                // the shop lists no store with this id (any more): the page says so rather than stay blank
                ViewCompat.requireViewById<TextView>(view, ViewIds.o2o_store_detail_header_title).setText(R.string.o2o_store_detail_not_found)
                return@launch
            }
            locationData = store
            show(view, store)
        }
    }

    private fun show(view: View, store: LocationListDataList) {
        setActionBarTitle(store.name.orEmpty())
        ViewCompat.requireViewById<TextView>(view, ViewIds.o2o_store_detail_header_title).text = store.name
        ViewCompat.requireViewById<TextView>(view, ViewIds.o2o_store_detail_addr).text = store.address
        val phone = listOf(store.telPrepend, store.tel).filter { !it.isNullOrEmpty() }.joinToString("-")
        ViewCompat.requireViewById<TextView>(view, ViewIds.o2o_store_detail_header_tel).apply {
            text = SpannableString(phone).apply { setSpan(PhoneDialSpan(this@O2OStoreDetailFragment), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            movementMethod = LinkMovementMethod.getInstance()
            visibility = if (phone.isEmpty()) View.GONE else View.VISIBLE
        }
        StoreDetailBinding.bind(ViewCompat.requireViewById<View>(view, ViewIds.o2o_store_detail_bizhours_section)).apply {
            titleView.setText(R.string.o2o_store_detail_bizhours)
            normalTimeView.text = getString(R.string.shoppingcart_store_normal_time) + " " + store.normalTime.orEmpty()
            weekendTimeView.text = getString(R.string.shoppingcart_store_weekend_time) + " " + store.weekendTime.orEmpty()
        }
        introSection = StoreDetailBinding.bind(ViewCompat.requireViewById<View>(view, ViewIds.o2o_store_detail_intro_section)).apply {
            titleView.setText(R.string.o2o_store_detail_intro)
            openTimeLayout.visibility = View.GONE
            rootLayout.visibility = View.GONE
        }
    }

    /** The introduction could not be fetched: its section goes. */
    fun onShopIntroductionLoadFailed() {
        introSection?.rootLayout?.visibility = View.GONE
    }
}

package com.torlanix.module.coupon.ui.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coupon.repo.ECouponStatusRepository
import app.resources.StringIds
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.module.coupon.service.CouponMainRepo
import coupon.di2.ComponentHolder
import coupon.di2.CouponComponent
import couponmain.CouponMainViewModel
import kotlinx.coroutines.launch
import melrevio.ActionClickListener
import melrevio.CouponEmptyEntry
import melrevio.CouponItemEntry
import melrevio.CouponListObserver
import melrevio.MelreVioListViewModel
import melrevio.loadAllStoreCoupons
import melrevio.loadMyStoreCoupons

/**
 * The coupon centre's store (O2O) coupons in a plain list, one name a row: in [mode] 0 every
 * coupon the shop gives out (the coupon list page query; first-download coupons as
 * melrevio.CouponListObserver filters them), in mode 1 the member's own (O2O my-coupons), whose
 * empty row opens the coupon list's store coupons.
 */
class MelreVioListFragment : Fragment() {

    val mode: Int by lazy { arguments?.getInt(ARG_MODE) ?: 0 }

    val mainViewModel: CouponMainViewModel by activityViewModels()

    private lateinit var adapter: CouponListAdapter

    private val viewModel: MelreVioListViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = MelreVioListViewModel(storeCouponRepo()) as T
        })[MelreVioListViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val emptyText = getString(if (mode == 1) StringIds.empty_mycoupon_title else StringIds.empty_coupon_title)
        adapter = CouponListAdapter(emptyText, if (mode == 1) ActionClickListener(this, 0) else null)
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@MelreVioListFragment.adapter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.couponListLiveData.observe(viewLifecycleOwner, CouponListObserver(this))
        viewLifecycleOwner.lifecycleScope.launch {
            if (mode == 1) viewModel.loadMyStoreCoupons(true) else viewModel.loadAllStoreCoupons(true)
        }
    }

    /** Shows [feed], or the empty row when it holds no coupon. */
    fun showCoupons(feed: List<PhpCouponItem>) {
        adapter.items = if (feed.isEmpty()) listOf(CouponEmptyEntry()) else feed.map { CouponItemEntry(it) }
    }

    /** The coupon module's repository, as its fragment component builds it. */
    private fun storeCouponRepo(): CouponMainRepo {
        val component = ComponentHolder.component as CouponComponent
        return CouponMainRepo(
            component.serviceProvider.get(), component.couponStoreProvider.get(),
            ECouponStatusRepository(component.String1Provider.get()), component.providerProvider2.get(),
            component.userPreferencesProvider.get()
        )
    }

    companion object {
        /** 0: the shop's store coupons; 1: the member's. */
        const val ARG_MODE = "mode"
    }
}

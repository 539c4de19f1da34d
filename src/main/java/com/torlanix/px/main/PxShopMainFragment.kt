package com.torlanix.px.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.resource.LayoutIds
import app.telmetix.TelmeTixStoreHelper
import app.zenvadex.tabs.HomeTabAdapter
import app.zenvadex.tabs.TabConfigurator
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The PX shop's main page (the ZenvaDexPage main tab): one page a retail-store channel of the shop
 * (the channel list the welcome load keeps, TelmeTixStoreHelper), in a pager under a strip of
 * custom tabs (TabConfigurator).
 */
class PxShopMainFragment : Fragment() {

    lateinit var binding: ShopMainLayoutPxBinding
        private set

    lateinit var adapter: HomeTabAdapter
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ShopMainLayoutPxBinding.bind(inflater.inflate(LayoutIds.shop_main_layout_px, container, false))
        adapter = HomeTabAdapter(this)
        adapter.items.addAll(TelmeTixStoreHelper(requireContext()).getStoreManager().getChannelList())
        binding.viewPager.adapter = adapter
        TabLayoutMediator(binding.tabs, binding.viewPager, TabConfigurator(this, binding.root)).attach()
        return binding.root
    }
}

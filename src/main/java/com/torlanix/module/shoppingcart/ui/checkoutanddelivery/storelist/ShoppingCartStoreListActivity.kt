/*
 * Hosts the store list fragment: the integer list type in the launching intent's extras becomes a
 * ShoppingCartStoreListType and is passed to the fragment through its arguments bundle. On
 * creation it also installs a StoreListBackListener for back navigation and asks for the bottom
 * navigation to be shown.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.torlanix.activity.NyBaseContentFragmentActivity
import app.resource.BottomNavigationHelper
import shoppingcart.storelist.StoreListBackListener

class ShoppingCartStoreListActivity : NyBaseContentFragmentActivity() {

    override fun createContentFragment(): Fragment {
        val storeListTypeValue = intent.extras?.getInt("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartStoreListArgumentProvider.type") ?: 0
        // A missing extra reads as 0 (All), and a number that matches no entry makes from return
        // null, so for example 7 also ends as All.
        val storeListType = ShoppingCartStoreListType.from(storeListTypeValue) ?: ShoppingCartStoreListType.All
        return ShoppingCartStoreListFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ShoppingCartStoreListFragment.ARGUMENT_KEY_TYPE, storeListType)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBackNavigation(StoreListBackListener(this))
        BottomNavigationHelper.updateBottomNavVisibility(this, true)
    }
}

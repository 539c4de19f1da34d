/*
 * Opens OpenInstalmentFragment on the back stack of the receiver fragment's activity when invoked
 * with a managed credit card item.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import app.wallet.ui.CreditCardManageItemData
import app.wallet.ui.NavigationMode
import app.wallet.ui.navigateToFragment

internal class NavigateToInstallmentReference(private val receiver: CreditCardManageFragment) : (CreditCardManageItemData) -> Unit {
    override fun invoke(data: CreditCardManageItemData) {
        val fragment = OpenInstalmentFragment()
        val bundle = Bundle().apply {
            putString("param1", data.uuid)
        }
        // The item's uuid travels under the key "param1"; requireActivity throws if the receiver
        // fragment is not attached.
        navigateToFragment(receiver.requireActivity(), fragment, bundle, NavigationMode.AddStack)
    }
}

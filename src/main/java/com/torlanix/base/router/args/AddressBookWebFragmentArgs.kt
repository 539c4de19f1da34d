package com.torlanix.base.router.args

import android.os.Bundle

/**
 * Arguments of the address book's web page (AddressBooksWebViewFragment): the form it opens on
 * (AddressBooksWebViewFragment.Type's value) and the page's link (null: the shop's address book page).
 */
data class AddressBookWebFragmentArgs(
    val type: Int,
    val url: String?,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putInt("type", type)
        putString("url", url)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddressBookWebFragmentArgs =
            AddressBookWebFragmentArgs(bundle.getInt("type"), bundle.getString("url"))
    }
}

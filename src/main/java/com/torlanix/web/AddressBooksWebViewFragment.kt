package com.torlanix.web

import android.os.Bundle
import com.torlanix.base.router.args.AddressBookWebFragmentArgs

/**
 * The member's address book as a web page, opened on one of its forms (args
 * AddressBookWebFragmentArgs; app.navigation2.ClickDispatcher kind 1 opens it to add an address):
 * the args' link, else the shop's address book page.
 */
class AddressBooksWebViewFragment : WebViewWithControlsFragment() {

    /** The form the page opens on, as its args carry it. */
    enum class Type(val value: Int) {
        Add(1),
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val args = arguments?.let { AddressBookWebFragmentArgs.fromBundle(it) }
        startUrl = args?.url ?: ShopWebPages.pageUrl("MyLocationBooks")
        super.onCreate(savedInstanceState)
    }
}

package com.torlanix.web

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The VIP member benefits page (AppNavigator.openVipMemberBenefits): the web page at the
 * "com.torlanix.extra.url" argument; "com.torlanix.extra.is.need.show.back" says whether the
 * toolbar shows its back button.
 */
class MemberRightFragment : WebViewWithControlsFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = arguments?.getString("com.torlanix.extra.url")
        hasValidUrl = !url.isNullOrBlank()
    }

    override fun onResume() {
        super.onResume()
        val showBack = arguments?.getBoolean("com.torlanix.extra.is.need.show.back", true) ?: true
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(showBack)
    }
}

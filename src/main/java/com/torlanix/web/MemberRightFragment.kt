package com.torlanix.web

import androidx.appcompat.app.AppCompatActivity

/**
 * The VIP member benefits page (AppNavigator.openVipMemberBenefits): the web page at the
 * "com.torlanix.extra.url" argument; "com.torlanix.extra.is.need.show.back" says whether the
 * toolbar shows its back button.
 */
class MemberRightFragment : WebViewWithControlsFragment() {

    override fun onResume() {
        super.onResume()
        val showBack = arguments?.getBoolean("com.torlanix.extra.is.need.show.back", true) ?: true
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(showBack)
    }
}

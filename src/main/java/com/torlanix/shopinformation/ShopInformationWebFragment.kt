package com.torlanix.shopinformation

import android.os.Bundle
import androidx.core.os.BundleCompat
import com.torlanix.data.model.shopintroduction.ShopIntroduceData
import com.torlanix.web.WebViewWithControlsFragment

/**
 * The shop-information page's introduction tab: the introduction's multi-language summary (the
 * "com.torlanix.shopintroduction.shop.multi.lang.summary" argument) when there is one, else the
 * introduction's own summary (the "com.torlanix.shopintroduction.shop.introduction" argument).
 */
class ShopInformationWebFragment : WebViewWithControlsFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments ?: return
        val summary = args.getString("com.torlanix.shopintroduction.shop.multi.lang.summary")
        htmlContent = if (!summary.isNullOrEmpty()) {
            summary
        } else {
            BundleCompat.getParcelable(args, "com.torlanix.shopintroduction.shop.introduction", ShopIntroduceData::class.java)?.shopSummary
        }
    }
}

/*
 * Receives the adapter's callbacks for the detail fragment. WebView URLs go to a login handler or
 * a router handler; product items open their product page by sale page id; album images open a
 * full-screen picture pager. The pager is started with request code 1, which the fragment's
 * onActivityResult checks for.
 */
package com.torlanix.module.infomodule.ui.detail

import android.content.Intent
import android.os.Parcelable
import android.util.Log
import android.webkit.WebView
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList
import com.torlanix.product.LargePicturePagerActivity
import app.route.productPageRouteByIdFlag
import app.navigation.ToastUtils
import app.webflow.LoginOrMainRedirectHandler
import app.webflow.RouterOrExternalHandler
import web.callbacks.UrlHandler
import web.callbacks.UrlUtils

class InfoModuleDetailListener(
    private val infoModuleDetailFragment: InfoModuleDetailFragmentV2
) :
    InfoModuleDetailAdapter.InfoModuleDetailListener {
    /**
     * Returning true tells the WebView the URL was handled. A null URL returns false and the WebView
     * loads the URL itself; a handler that throws is logged and the URL is still reported as handled.
     */
    override fun onUrlOverride(view: WebView?, url: String?): Boolean {
        if (url != null) {
            // For example, a URL that UrlUtils.isLoginUrl accepts goes to
            // LoginOrMainRedirectHandler. Every other non-null URL goes to
            // RouterOrExternalHandler.
            val urlHandler: UrlHandler = if (UrlUtils.isLoginUrl(url)) {
                LoginOrMainRedirectHandler()
            } else {
                RouterOrExternalHandler()
            }
            try {
                urlHandler.handle(infoModuleDetailFragment.activity, null, view, url)
                return true
            } catch (e: Exception) {
                Log.e("InfoModuleDetailListener", "URL handler failed", e)
                ToastUtils.logError()
                return true
            }
        }
        return false
    }

    override fun onDetailItemClick(infoModuleCommonDetailDataItemList: InfoModuleCommonDetailDataItemList?) {
        if (infoModuleCommonDetailDataItemList != null) {
            // An item without a sale page id returns without navigating. toInt truncates a
            // fractional value, so 12.7 becomes 12.
            val salePageId: Number = infoModuleCommonDetailDataItemList.salePageId ?: return
            productPageRouteByIdFlag(salePageId.toInt(), false).navigate(infoModuleDetailFragment.activity, null)
        }
    }

    override fun onAlbumItemClick(imageUrls: ArrayList<String>, pagerIndex: Int) {
        val intent = Intent(infoModuleDetailFragment.activity, LargePicturePagerActivity::class.java).also {
            it.putExtra("com.torlanix.product.extra.imageUrls", imageUrls)
            it.putExtra("com.torlanix.product.extra.imageIndex", pagerIndex)
            // The cast picks the Parcelable overload, because a bare null would match several
            // putExtra overloads.
            it.putExtra("com.torlanix.product.extra.pictureDescription", null as Parcelable?)
        }
        // The fragment starts the activity, so the result goes to its onActivityResult under
        // request code 1.
        infoModuleDetailFragment.startActivityForResult(intent, 1)
    }
}

/*
 * Dialog telling the user that the pay app is not installed. Its content view is built lazily,
 * with a NotInstallActionHandler tied to this fragment. A view event is tracked on every
 * onCreateView before the base class builds the view.
 */
package com.torlanix.px

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.AnalyticsTracker
import resource.StringResources
import app.resources.StringIds
import com.torlanix.base.views.dialog.CustomViewDialogFragment

class PXPayNotInstallDialogFragment : CustomViewDialogFragment() {
    /**
     * Built on first access, which throws if the fragment has no context yet. The result is cached
     * after that.
     */
    override val customView: PXPayNotInstallView by lazy {
        val context = context
            ?: throw NullPointerException("Context is null, you should not use customView before fragment can get context")
        PXPayNotInstallView(
            context,
            NotInstallActionHandler(context, this)
        )
    }

    /**
     * Always true, so back or outside taps can close the dialog.
     */
    override fun isCancelable(): Boolean {
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AnalyticsTracker.getInstance().trackView(
            getString(StringIds.fa_pxpay_check_install_view_type),
            getString(StringResources.custom_view_pxpay_not_install_title),
            getString(StringIds.fa_pxpay_not_install_id),
            null,
            true
        )
        // Tracking happens before this call, so an event is logged even if building the view
        // fails.
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}

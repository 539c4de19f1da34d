/*
 * Dialog for choosing between member card and credit card payment. Its content view is built
 * lazily, with a PayTypeSelectActionHandler tied to this fragment. A view event is tracked on
 * every onCreateView.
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

class PXPayPayTypeSelectDialogFragment : CustomViewDialogFragment() {
    /**
     * Accessing this before the fragment has a context throws. After the first access the view is
     * cached.
     */
    override val customView: PXPayPayTypeSelectView by lazy {
        val context = context
            ?: throw NullPointerException("Context is null, you should not use customView before fragment can get context")
        PXPayPayTypeSelectView(
            context,
            PayTypeSelectActionHandler(this)
        )
    }

    /**
     * Always cancelable, so back or outside taps can close the dialog.
     */
    override fun isCancelable(): Boolean {
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AnalyticsTracker.getInstance().trackView(
            getString(StringIds.fa_pxpay_check_install_view_type),
            getString(StringResources.costum_view_pxpay_pay_type_close_title),
            getString(StringIds.fa_pxpay_type_select_id),
            null,
            true
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}

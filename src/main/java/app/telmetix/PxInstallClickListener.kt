/*
 * Turns one click into either an analytics event plus a PXPay download callback, or an item
 * callback on a trace list holder. The two untyped constructor arguments are cast on every click
 * according to type, so a mismatched pair fails only when the view is tapped.
 */
package app.telmetix

import analytics.AnalyticsTracker
import android.content.Context
import android.view.View
import com.torlanix.px.PXPayNotInstallView
import favorite.FavoriteData
import resource.StringResources
import app.resources.StringIds
import app.trace.salepage.TraceProductViewHolder

/**
 * Shared click listener: type 0 handles the PXPay "go download" button,
 * any other type forwards a trace item click to its view holder.
 */
class PxInstallClickListener(
    private val type: Int,
    private val first: Any?,
    private val second: Any?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // Non-null cast, so first must be a Context. The listener may be null, in which
                // case only the event is sent.
                val context = first as Context
                val listener = second as PXPayNotInstallView.Listener?
                AnalyticsTracker.getInstance().sendClickEvent(
                    context.getString(StringIds.fa_pxpay_not_install_id),
                    null,
                    context.getString(StringResources.custom_view_pxpay_not_install_go_download),
                    context.getString(StringIds.fa_pxpay_check_install_view_type),
                    null,
                    null
                )
                listener?.onGoDownload()
            }
            else -> {
                val viewHolder = first as TraceProductViewHolder
                val traceItem = second as FavoriteData
                // The position is read at click time, so it reflects any moves since binding.
                viewHolder.onItemClick.invoke(traceItem, viewHolder.adapterPosition)
            }
        }
    }
}

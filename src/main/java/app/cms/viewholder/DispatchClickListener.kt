/*
 * Routes clicks for three unrelated views by clickAction, casting param and viewHolder to the
 * types that case expects, so a listener built with a mismatched pair fails at the cast. Action 0
 * opens the staff board list page from a footer, action 1 builds and shows the member photo edit
 * popup, and any other action opens a web page for a shipping weight profile. In action 1 the
 * dialog object is handed on to the listeners of the popup's buttons.
 */
package app.cms.viewholder

import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import app.resource.DrawableIds
import app.util.LayoutInflaters
import app.theme.DimensionUtils
import app.lanbetro.BrivaNorViewHolder
import app.bundle.ActionClickListener
import app.lanbetro.SalePageClickListener
import app.lanbetro.ShoppingCartClickListener
import app.navigation.AppNavigator
import app.settings.AppConfig
import app.ui.binding.PhotoEditPopupBinding
import route.contentRedirectRoute
import app.web.WebUrls
import com.torlanix.base.router.args.IxroRixListFragmentArgs
import com.torlanix.cms.R
import cms.item.CmsIxroRixPlainItem
import shipping.radio.ShippingRadioView
import shipping.radio.ShippingWeightProfile

class DispatchClickListener(
    val clickAction: Int,
    val param: Any,
    val viewHolder: Any,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (clickAction) {
            0 -> {
                // CMS Staff board module click listener
                (param as CmsIxroRixViewHolder).onCmsIxroRixFooterClickListener.let { listener ->
                    contentRedirectRoute(
                        "com.torlanix.base.router.args.IxroRixListFragment",
                        IxroRixListFragmentArgs((viewHolder as CmsIxroRixPlainItem).ixroRix.brandData.toTypedArray()).toBundle()
                    ).navigate(listener.adapter.context, null)
                }
            }
            1 -> {
                // Member photo edit popup dialog
                (param as BrivaNorViewHolder).let { holder ->
                    val hasPhoto = (viewHolder as String).isNotEmpty()
                    val binding = PhotoEditPopupBinding.inflate(LayoutInflaters.from(holder.context))
                    val dialog = AlertDialog.Builder(holder.context).setView(binding.root).create().also {
                        it.setCancelable(true)
                        it.window?.setBackgroundDrawableResource(DrawableIds.bg_round_dialog)
                        // The width is set only after show(), once the dialog's window is
                        // displayed, fixing it at 280dp while the height wraps the content.
                        it.show()
                        val w = DimensionUtils.dpToPx(280f, holder.context.resources.displayMetrics)
                        it.window?.setLayout(w, WindowManager.LayoutParams.WRAP_CONTENT)
                    }

                    if (hasPhoto) {
                        binding.delete.also {
                            it.setTextColor(it.context.getColor(R.color.cms_color_regularRed))
                            it.setOnClickListener(ActionClickListener(1, dialog, holder))
                        }
                    } else {
                        binding.delete.also {
                            it.setTextColor(it.context.getColor(R.color.cms_color_black_20))
                            // Clearing the listener makes delete a grey label that does nothing
                            // when tapped.
                            it.setOnClickListener(null)
                        }
                    }
                    binding.camera.setOnClickListener(ShoppingCartClickListener(0, dialog, holder))
                    binding.gallery.setOnClickListener(SalePageClickListener(dialog, holder, 0))
                }
            }
            else -> {
                // Shipping option weight profile click
                (param as ShippingWeightProfile).let { weightProfile ->
                    (viewHolder as ShippingRadioView).let {
                        // The weight profile's shipping id and weight billing become the two
                        // parameters of the page URL on the configured host.
                        val url = WebUrls.shippingWeightProfileUrl(AppConfig.webServer, weightProfile.shippingId, weightProfile.isWeightBilling)
                        AppNavigator.openWebPage(it.context, url, true)
                    }
                }
            }
        }
    }
}

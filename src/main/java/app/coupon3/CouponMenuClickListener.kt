/*
 * Dispatches menu and link taps by position. Position 0 opens offline coupon use. Position 2 hands
 * layout template data to a callback. Position 1 opens a web route for a link. Any other position
 * tracks and navigates a sidebar article item.
 */
package app.coupon3

import android.view.View
import app.deliverypayment.PayTypeRenderer
import app.resources.StringIds
import app.route.calteLinWebRoute
import app.intent.RouteFactory
import app.sidebar.SidebarAdapter
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.module.coupon.ui.o2ocoupon.ShopCouponDetailFragment

/**
 * The runtime types of owner and menu must match the position's branch, or the cast throws.
 */
class CouponMenuClickListener(private val position: Int, private val owner:Any?, private val menu:Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        when (position) {
            0 -> {(owner as ShopCouponDetailFragment).let { fragment ->
                (menu as PhpCouponItem).let { item ->
                    fragment.openOfflineUse(item)
                }
            }}
            // The owner may be null here, and then the tap does nothing.
            2 -> {(owner as Function1<LayoutTemplateData, Unit>?).let { invoker ->
                (menu as LayoutTemplateData).let { data ->
                    invoker?.invoke(data)
                }
            }}
            // The route is built only for a non-empty link and navigates using the renderer's
            // context.
            1 -> {(owner as PayTypeRenderer).let { payType ->
                (menu as String).let { link ->
                    if (link.isNotEmpty()) RouteFactory.calteLinWebRoute(link, false).navigate(payType.mContext, null)
                }
            }
            }
            else -> {(owner as SidebarAdapter.ArticleItemViewHolder).let { holder ->
                (menu as View).let { menu ->
                    menu.context.getString(StringIds.fa_side_bar_nav_menu).let {
                        // A tracking event goes out first, carrying the sidebar title and the menu
                        // string, followed by navigation to the item at boundPosition. Neither
                        // happens when navigationCallback is null.
                        holder.items.get(holder.boundPosition).let { item ->
                            item.sideBarTitle.let { name ->
                                holder.navigationCallback?.let { nc ->
                                    nc.onTrack(it, null, name, null)
                                    holder.items.get(holder.boundPosition).let { item ->
                                        item.navigateName.let { path ->
                                            item.bundle.let { param ->
                                                nc.onNavigate(
                                                    holder.boundPosition,
                                                    path,
                                                    param
                                                )
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            }}
        }
    }
}

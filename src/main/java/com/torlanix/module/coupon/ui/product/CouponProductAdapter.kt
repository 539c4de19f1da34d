/*
 * Adapts a mixed list of ListItem entries for the coupon product screen, where each entry's
 * itemType selects one of four holder kinds: coupon ticket, category filter row, sale page product
 * card, or empty state. The caller fills items and sets listener, and listener should be set
 * before holders are created because each holder receives it once, at creation. Binding casts each
 * entry's itemData to the type its holder expects, so an entry's type and data must agree. Sale
 * page cards are bound to a view model store and a lifecycle only while attached to the window,
 * and are unbound on detach.
 */
package com.torlanix.module.coupon.ui.product

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import app.navigation.AccessibilityHelper
import app.resource.AppContextHolder
import appbase.ColorResources
import app.resource.DrawableIds
import app.bundle.ActionClickListener
import app.categorytree.CategoryTreeItem
import com.torlanix.module.coupon.service.CouponService
import com.torlanix.productcard.view.ProductCardGridView
import app.resources.ColorRes2
import app.resources.StringIds
import app.lanbetro.ShoppingCartClickListener
import vallelor.Coupon2
import app.coupon.product.ListItem
import coupon.util.CouponStrings
import coupon.util.LayoutRes2
import couponticket.CouponTicket
import couponticket.CouponTicketData
import couponticket.CouponTicketMapper
import couponticket.TagStyle
import couponticket.TransferTag
import couponuse.CouponUseType
import couponview.CouponViewPool
import app.salepage.SalePage2
import app.theme.ColorThemeManager
import viewholder.CategoryView
import viewholder.CouponItemClickListener
import viewholder.CouponProductViewHolder
import viewholder.CouponStoreClickListener
import viewholder.CouponUseClickListener
import viewholder.CouponView
import viewholder.EmptyView
import viewholder.SalePageClickListener
import viewholder.SalePageView

class CouponProductAdapter(
    private val from: String,
    private val viewModelStoreOwner: ViewModelStoreOwner?,
    private val lifecycleOwner: LifecycleOwner?
) : RecyclerView.Adapter<CouponProductViewHolder>() {
    /**
     * Read directly by getItemCount, getItemViewType and onBindViewHolder; nothing here notifies
     * the adapter, so callers that change the list must do it themselves.
     */
    var items: ArrayList<ListItem<*>> = ArrayList()
    /**
     * One pool is shared by every coupon holder this adapter creates.
     */
    private val viewPool: CouponViewPool = CouponViewPool()
    /**
     * Read only in onCreateViewHolder, so a later change does not reach holders that already
     * exist.
     */
    var listener: ItemActionListener? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The returned value is matched against ViewType.position in onCreateViewHolder.
        return items[position].itemType
    }

    override fun onBindViewHolder(holder: CouponProductViewHolder, position: Int) {
        when (holder) {
            is CouponView -> {
                val coupon: Coupon2 = items[position].itemData as Coupon2
                // PRE_LOAD coupons only hide the ticket content and skip ticket setup and click
                // wiring, but the status text logic below still runs for them.
                if (coupon.status == Coupon2.CouponStatus.PRE_LOAD) {
                    holder.ticketViewLazy.value.contentLayout.visibility = View.INVISIBLE
                } else {
                    val context = holder.itemView.context
                    val ticketMapper = CouponTicketMapper(context)
                    // The tag is hollow only when transfer is both enabled and allowed; otherwise
                    // it is an empty tag styled Gone.
                    val transferTag =
                        if (coupon.isTransferEnabled && coupon.isTransferable) {
                            val text = context.getString(CouponStrings.coupon_list_item_transfer)
                            TransferTag(text, TagStyle.Hollow)
                        } else {
                            TransferTag("", TagStyle.Gone)
                        }
                    // Static CouponTicketMapper functions are mixed with instance ones that need
                    // the holder's context.
                    val ticket = CouponTicket(
                        ticketData = CouponTicketData(
                            validity = CouponTicketMapper.validity(coupon),
                            title = ticketMapper.title(coupon),
                            status = CouponTicketMapper.statusInfo(coupon),
                            useRangeWording = CouponService.getCouponUseRangeWording(context, coupon),
                            description = ticketMapper.description(coupon),
                            code = CouponTicketMapper.code(coupon),
                            expireText = ticketMapper.expireText(coupon),
                            priceInfo = CouponTicketMapper.priceInfo(coupon),
                            couponId = coupon.couponCode,
                            notice = ticketMapper.notice(coupon),
                            detailText = context.getString(CouponStrings.coupon_product_detail)
                        ),
                        transferTag = transferTag
                    )
                    // The ticket view is created lazily on first access and then reused by this
                    // holder.
                    val ticketView = holder.ticketViewLazy.value
                    ticketView.setup(ticket)
                    ticketView.setOnTicketClick(CouponItemClickListener(holder, coupon))
                    ticketView.setOnButtonClick(CouponUseClickListener(coupon, ticketView, ticket))
                }

                when {
                    "arg_from_shopping_cart_ecoupon" == holder.from -> {
                        holder.statusTextView().visibility = View.GONE
                    }
                    coupon.isOffline -> when (coupon.status) {
                        Coupon2.CouponStatus.COLLECTED, Coupon2.CouponStatus.EXCHANGED -> {
                            holder.statusTextView().visibility = View.VISIBLE
                            holder.statusTextView().setText(
                                when (coupon.useType) {
                                    CouponUseType.App -> holder.itemView.context.getString(CouponStrings.coupon_product_store_people_use_coupon)
                                    CouponUseType.POSScan -> holder.itemView.context.getString(CouponStrings.coupon_offline_use_barcode_display)
                                    else -> ""
                                }
                            )
                        }
                        else -> {
                            holder.statusTextView().visibility = View.GONE
                        }
                    }
                    else -> {
                        holder.statusTextView().visibility = View.GONE
                    }
                }
                // The button style and click listener are applied in every branch, including when
                // the text is hidden.
                ColorThemeManager.getInstance().applySecondaryButtonStyle(holder.statusTextView())
                holder.statusTextView().setOnClickListener(ShoppingCartClickListener(1, holder, coupon))
            }
            is CategoryView -> {
                val category = items[position].itemData as CategoryTreeItem
                // An empty name hides both the filter icon and its label. Id 0 shows the black
                // unselected filter icon, and any other id shows the blue selected icon; for
                // example, id 12 named Shoes is drawn in blue.
                if (category.name.isEmpty()) {
                    holder.statusTextView().visibility = View.GONE
                    holder.filterViewLazy.value.visibility = View.GONE
                } else {
                    if (category.categoryId == 0) {
                        holder.statusTextView().visibility = View.VISIBLE
                        holder.filterViewLazy.value.visibility = View.VISIBLE
                        holder.filterViewLazy.value.setTextColor(holder.itemView.resources.getColor(ColorResources.black, holder.itemView.context.theme))
                        holder.statusTextView().setTextColor(holder.itemView.resources.getColor(ColorResources.black, holder.itemView.context.theme))
                        holder.statusTextView().text = holder.itemView.context.getString(StringIds.icon_filter)
                    } else {
                        holder.statusTextView().visibility = View.VISIBLE
                        holder.filterViewLazy.value.visibility = View.VISIBLE
                        holder.filterViewLazy.value.setTextColor(holder.itemView.resources.getColor(ColorRes2.cms_color_regularBlue, holder.itemView.context.theme))
                        holder.statusTextView().setTextColor(holder.itemView.resources.getColor(ColorRes2.cms_color_regularBlue, holder.itemView.context.theme))
                        holder.statusTextView().text = holder.itemView.context.getString(StringIds.icon_filter_selected)
                    }
                }
                // The count's text is substituted into the string resource's format placeholder;
                // for example, count 5 supplies "5".
                holder.countViewLazy.value.text = holder.itemView.context.getString(CouponStrings.coupon_product_total_product_count).format(category.count.toString())
                holder.itemView.setOnClickListener(ActionClickListener(2, holder, category))
            }
            is SalePageView -> {
                val salePage = items[position].itemData as SalePage2
                holder.itemView.setOnClickListener(SalePageClickListener(holder, salePage, position))
                // The id is kept on the holder so that onViewAttachedToWindow can bind the card to
                // it.
                holder.salePageId = salePage.salePageId
                // The label is followed by an index that is shifted down by one when accessibility
                // is enabled; for example, position 3 yields 2.
                holder.itemView.contentDescription = AppContextHolder.context.getString(StringIds.content_des_sale_page_product) +
                        (if (AccessibilityHelper.accessibilityEnabled) position - 1 else position)
            }
            is EmptyView -> {
                val coupon: Coupon2 = items[position].itemData as Coupon2
                val context: Context = holder.itemView.context
                // Only offline-only coupons get the store prompt and the see-store action. Coupons
                // that are also online, or not offline, show the no-usable-coupon message and hide
                // both actions.
                if (coupon.isOffline && !coupon.isOnline) {
                    holder.titleLazy.value.text = context.getString(CouponStrings.coupon_tag_offline)
                    holder.actionLazy.value.text = context.getString(CouponStrings.coupon_product_go_to_store)
                    holder.actionLazy.value.visibility = View.VISIBLE
                    holder.iconLazy.value.setImageResource(DrawableIds.info_location)
                    holder.actionTextView().visibility = View.VISIBLE
                    holder.actionTextView().text = context.getString(CouponStrings.coupon_product_see_store)
                    holder.actionTextView().setOnClickListener(CouponStoreClickListener(holder))
                } else {
                    holder.titleLazy.value.text = context.getString(CouponStrings.coupon_product_no_can_use_coupon)
                    holder.actionLazy.value.visibility = View.GONE
                    holder.iconLazy.value.setImageResource(DrawableIds.no_item)
                    holder.actionTextView().visibility = View.GONE
                }
                // Identity comparison works here because enum constants are singletons. The action
                // button is styled by status even when it is hidden.
                if (coupon.status === Coupon2.CouponStatus.COLLECTED) {
                    ColorThemeManager.getInstance().applyPrimaryButtonStyle(holder.actionTextView())
                } else {
                    ColorThemeManager.getInstance().applySecondaryButtonStyle(holder.actionTextView())
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponProductViewHolder {
        val context = parent.context
        return when (viewType) {
            // Each view type int is compared with the enum's position; the coupon holder also
            // receives the source tag and the shared pool.
            ViewType.COUPON_VIEW.position -> CouponView(
                LayoutInflater.from(context)
                    .inflate(LayoutRes2.coupon_product_coupon_view, parent, false),
                listener,
                from,
                viewPool
            )
            ViewType.CATEGORY.position -> CategoryView(
                LayoutInflater.from(context)
                    .inflate(LayoutRes2.coupon_product_category, parent, false), listener
            )
            ViewType.PRODUCT.position -> {
                // The product card is built in code rather than inflated, and it receives the
                // owners it needs for binding later.
                val contentView = ProductCardGridView(context)

                SalePageView(
                    contentView = contentView,
                    clickListener = listener,
                    viewModelStoreOwner = viewModelStoreOwner,
                    lifecycleOwner = lifecycleOwner
                )
            }
            else -> EmptyView(
                LayoutInflater.from(context)
                    .inflate(LayoutRes2.coupon_product_empty, parent, false), listener
            )
        }
    }

    override fun onViewAttachedToWindow(holder: CouponProductViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Binding happens only for sale page holders that have both owners and a non-null card
        // binder; any other holder returns early.
        val salePage = holder as? SalePageView ?: return
        val owner = salePage.viewModelStoreOwner ?: return
        val lifecycle = salePage.lifecycleOwner ?: return

        salePage.cardBinder?.bind(
            viewModelStoreOwner = owner,
            lifecycleOwner = lifecycle,
            salePageId = salePage.salePageId
        )
    }

    override fun onViewDetachedFromWindow(holder: CouponProductViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Pairs with the bind in onViewAttachedToWindow, so a card stays bound only while it is on
        // screen.
        val salePage = holder as? SalePageView ?: return
        salePage.cardBinder?.unbind()
    }

    /**
     * position is the view-type integer that itemType must carry, not an adapter position.
     */
    enum class ViewType(val position: Int) {
        COUPON_VIEW(0),
        CATEGORY(1),
        PRODUCT(2);
    }

    /**
     * Implemented by CouponProductActionListener, and handed to every holder created in
     * onCreateViewHolder.
     */
    interface ItemActionListener {
        fun onCouponUseClick(coupon: Coupon2)
        fun onCouponDetailClick(coupon: Coupon2)
        fun onCategoryClick(category: CategoryTreeItem)
        fun onOfflineStoreClick()
        fun onSalePageClick(salePage: SalePage2)
    }
}

/*
 * Builds a coupon detail screen out of a layout inflated into this RelativeLayout: a content area,
 * loading, empty and error views, and a button bar. setCoupon stores the coupon, clears
 * contentInner and hands contentView to a strategy chosen by setFrom, or by coupon type for
 * shipping and custom coupons. The add* helpers append titled sections to contentInner in the
 * order they are called. The update*Buttons methods set the left and right buttons from the
 * coupon's status, dates and use channel. The coupon field is shared by nearly every method and
 * dereferenced with !!, so setCoupon must come before any of them, and the point-exchange paths
 * also need setPresenter first.
 */
package app.coupon.detail

import ui.edit.ActionBarController
import analytics.AnalyticsTracker
import android.app.Activity
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs
import com.torlanix.module.coupon.service.CouponService
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView
import commonres.CommonStrings
import app.countdown.CountdownObserver
import couponaction.ShowExchangeWindowFunction
import app.coupon.repo.CouponAnalytics
import vallelor.Coupon2
import vallelor.Coupon2.CouponStatus
import coupon.util.CouponStrings
import couponres.LayoutRes
import coupon.util.ResColor
import couponres.ResDrawable
import coupon.util.ResId
import couponui.ContentItemClickListener
import couponui.ShowCouponCodeFunction
import couponui.ShowStoreDetailFunction
import couponverify.CouponVerifyType
import db.CouponTicket
import db.CouponTicketFactory
import db.CouponTicketInfo
import db.CouponTicketStatus
import db.CouponTicketTone
import app.coupon.detail.CouponDetailBinder
import app.coupon.exchange.ExchangeStoreView
import app.dialog.AlertDialogHelper
import app.coupon4.ECouponTypeMapper
import app.helper.FeatureFlags as LoginManager
import app.resources.ColorRes
import app.resources.StringIds
import app.intent.RouteFactory as CouponOfflineUseRouteFactory
import app.router.toRouteMeta
import app.theme.ColorThemeManager
import app.theme.DimensionUtils
import uikit.CancelBtnClickListener
import app.text.span.NumberedListSpan
import app.util.formatDecimal
import app.util.StringUtils
import v4.PriceFormatter
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The Activity argument only serves as the RelativeLayout context; the separate activity field is
 * a FragmentActivity that is filled only through setActivity.
 */
class CouponDetailView2(activity: Activity) : RelativeLayout(activity), CouponDetailViewWrapper {

    /**
     * Container that every section view is added to; setCoupon empties it before each render, so
     * sections never accumulate across coupons.
     */
    @JvmField
    val contentInner: LinearLayout
    /**
     * Made visible only by updatePointExchangeButtons, and only when the presenter reports the
     * coupon as exchangeable; updateActionButtons hides it again.
     */
    @JvmField
    val exchangePointWording: TextView

    // Renders the detail content for the page the coupon was opened from
    @VisibleForTesting
    @JvmField
    var fromStrategy: CouponStateRenderer? = null
    /**
     * Each update*Buttons method hides this view and nothing shown here makes it visible, so it
     * stays gone once any of them has run.
     */
    @JvmField
    val onlineGiftEmptyWording: TextView
    /**
     * Optional; setCoupon skips the action bar title update while this is null.
     */
    @JvmField
    var actionBarController: ActionBarController? = null
    @JvmField
    var activity: FragmentActivity? = null
    /**
     * Standalone primary button, separate from the left/right pair in buttonLayout; its click
     * listener is attached once in init.
     */
    @JvmField
    val actionButton: Button
    /**
     * Parent of leftButton and rightButton; updateActionButtons hides it for collected coupons,
     * while the gift, store pick-up and point-exchange variants always force it visible.
     */
    @JvmField
    val buttonLayout: View
    /**
     * Null until the first setCoupon; most methods use !! on it and throw NullPointerException if
     * called earlier, while trackDetailView just returns.
     */
    @JvmField
    var coupon: Coupon2? = null
    @JvmField
    var couponAnalytics: CouponAnalytics? = null

    /**
     * Supplies the point balance and the exchangeable flag; showPointExchangeDialog and
     * updatePointExchangeButtons dereference it with !!, so setPresenter must run before them.
     */
    @JvmField
    var presenter: CouponDetailView? = null

    /**
     * The view handed to fromStrategy.render in setCoupon.
     */
    @JvmField
    val contentView: View

    /**
     * Made visible only by setBothOnlineOfflineBtnForGiftCoupon; every other button path hides it,
     * leaving rightButton as the single action.
     */
    @JvmField
    val leftButton: Button
    @JvmField
    val rightButton: Button
    /**
     * One fixed instance that setCoupon compares by identity. Only "arg_from_gift_coupon_link"
     * assigns this exact object, so only that origin gets a strategy re-chosen from the coupon.
     * The else branch of setFrom builds a fresh CouponNoticeViewState, which is not identical and
     * skips that step.
     */
    @JvmField
    val defaultFromStrategy: CouponNoticeViewState = CouponNoticeViewState(this)
    @JvmField
    val progressView: View

    /**
     * When true, addUsageTime uses the take-period title even for gift or point-exchange coupons.
     */
    @JvmField
    var useTakePeriod: Boolean = false

    /**
     * One instance shared by addUsePeriod and addUsageTime, producing a four-digit year,
     * slash-separated month and day and a 24-hour time. It uses the default locale and time zone.
     */
    @JvmField
    val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm")
    /**
     * emptyView, progressView, errorView and contentView are meant to be switched with
     * showOnlyChild.
     */
    @JvmField
    val emptyView: View
    @JvmField
    val errorView: View

    /**
     * Refreshed from coupon.fullInfo on every setCoupon.
     */
    @JvmField
    var showFullInfo: Boolean = false

    /**
     * inflate attaches the layout to this view, so the following findViewById calls search it; the
     * !! makes construction fail at once if the layout lacks any of these ids.
     */
    init {
        View.inflate(context, LayoutRes.coupon_detail_layout, this)
        this.setBackgroundColor(ContextCompat.getColor(context, ResColor.bg_coupon_detail))
        this.contentView = findViewById<View>(ResId.content)!!
        this.contentInner = findViewById<LinearLayout>(ResId.content_inner)!!
        this.emptyView = findViewById<View>(ResId.empty_view)!!
        this.progressView = findViewById<View>(ResId.progress)!!
        this.errorView = findViewById<View>(ResId.coupon_detail_error)!!
        this.actionButton = findViewById<Button>(ResId.coupon_common_action_button)!!
        ColorThemeManager.getInstance().applyPrimaryButtonStyle(this.actionButton)
        this.actionButton.setOnClickListener(ActionClickListener(this, 0))

        this.buttonLayout = findViewById<View>(ResId.gift_coupon_detail_button_layout)!!
        this.rightButton = findViewById<Button>(ResId.gift_coupon_detail_right_button)!!
        this.leftButton = findViewById<Button>(ResId.gift_coupon_detail_left_button)!!
        this.onlineGiftEmptyWording = findViewById<TextView>(ResId.online_gift_empty_wording)!!
        this.exchangePointWording = findViewById<TextView>(ResId.exchange_point_wording)!!
    }

    /**
     * Both-channel layout: the left button opens offline use with secondary styling, and the right
     * button opens the exchange window with argument 2, unlike the 0 that setOnlineReceiveButton
     * passes.
     */
    private fun setBothOnlineOfflineBtnForGiftCoupon(offlineText: String) {
        this.leftButton.visibility = View.VISIBLE
        ColorThemeManager.getInstance().applySecondaryButtonStyle(this.leftButton)
        this.leftButton.text = offlineText
        this.leftButton.setOnClickListener(OfflineUseClickListener(this))
        ColorThemeManager.getInstance().applyPrimaryButtonStyle(this.rightButton)
        this.rightButton.text =
            context.getString(CouponStrings.coupon_button_store_checkout_to_receive)
        this.rightButton.setOnClickListener(ShowExchangeWindowFunction(this, 2))
    }

    /**
     * Single offline-use action: the left button is hidden and the right button opens offline use
     * with the given label.
     */
    private fun setOnlyOfflineUseBtn(offlineText: String) {
        this.leftButton.visibility = View.GONE
        ColorThemeManager.getInstance().applyPrimaryButtonStyle(this.rightButton)
        this.rightButton.text = offlineText
        this.rightButton.setOnClickListener(OfflineUseClickListener(this))
    }

    /**
     * Maps the coupon to a CouponType by first match: discount, then gift, then shipping, then
     * custom. A coupon that reports both discount and gift therefore becomes Discount. Only Gift
     * and ECouponCustom start navigation; discount, shipping and unmatched coupons return without
     * doing anything.
     */
    fun openOfflineUse() {
        val coupon = this.coupon!!
        val couponType: CouponType?

        if (coupon.isDiscount()) {
            couponType = CouponType.Discount
        } else if (coupon.isGift()) {
            couponType = CouponType.Gift
        } else if (ECouponTypeMapper.isShipping(coupon.typeCode)) {
            couponType = CouponType.Shipping
        } else if (coupon.isECouponCustom()) {
            couponType = CouponType.ECouponCustom
        } else {
            couponType = null
        }

        // Identity comparison is enough here because enum constants are singletons.
        if (couponType === CouponType.Gift || couponType === CouponType.ECouponCustom) {
            // The route arguments carry the coupon ids, the resolved type, the custom id, the
            // converted verification type and display data built from the coupon; navigate gets a
            // null second argument.
            CouponOfflineUseRouteFactory.toRouteMeta(
                CouponOfflineUseActivityArgs(
                    CouponOfflineUseActivityInfo(
                        this.coupon!!.couponId,
                        this.coupon!!.memberCouponId,
                        couponType,
                        this.coupon!!.customId,
                        this.coupon!!.verificationType.toCouponVerificationType(),
                        false
                    ),
                    CouponOfflineUseDisplayData.fromCoupon(this.coupon, this.context)
                )
            ).navigate(this.context, null)
        }
    }

    /**
     * Sends one view event per coupon type. Discount coupons use the tracking label as both
     * category and label, and gift coupons use the gift page title as the category. Any other type
     * sends nothing. setCoupon calls this only for the first coupon it receives.
     */
    fun trackDetailView() {
        val coupon = this.coupon ?: return
        val eCouponName: String
        val category: String
        val label: String

        if (coupon.isDiscount()) {
            eCouponName = context.getString(StringIds.fa_e_coupon_detail)
            category = coupon.trackingLabel.toString()
            label = coupon.trackingLabel.toString()
            AnalyticsTracker.getInstance()
                .trackViewWithDefaults(
                    eCouponName,
                    category,
                    label)
        } else if (coupon.isGift()) {
            eCouponName = context.getString(StringIds.fa_gift_e_coupon_detail)
            category = context.getString(CouponStrings.gift_coupon_detail_page_title)
            label = coupon.trackingLabel.toString()
            AnalyticsTracker.getInstance()
                .trackViewWithDefaults(
                    eCouponName,
                    category,
                    label)
        } else {
            // Shipping coupons are not tracked
            ECouponTypeMapper.isShipping(coupon.typeCode)
        }
    }

    /**
     * Turns rightButton into a disabled reason label with white text and the invalid background,
     * and hides leftButton. The buttons are parameters, but every call here passes the two fields.
     */
    fun setInvalidButton(leftButton: Button, rightButton: Button, reasonResId: Int) {
        leftButton.visibility = View.GONE
        rightButton.text = context.getString(reasonResId)
        rightButton.setTextColor(context.resources.getColor(ColorRes.cms_color_white, context.theme))
        rightButton.setBackgroundResource(ResDrawable.coupon_invalid_btn_bg)
        rightButton.isEnabled = false
    }

    /**
     * Single online action: the left button is hidden and the right button opens the exchange
     * window with argument 0.
     */
    fun setOnlineReceiveButton() {
        this.leftButton.visibility = View.GONE
        ColorThemeManager.getInstance().applyPrimaryButtonStyle(this.rightButton)
        this.rightButton.text =
            context.getString(CouponStrings.coupon_button_store_checkout_to_receive)
        this.rightButton.setOnClickListener(ShowExchangeWindowFunction(this, 0))
    }

    /**
     * Shows the given view and hides every other direct child of this layout. Only direct children
     * are touched, so a null or nested view hides all of them.
     */
    fun showOnlyChild(showOne: View?) {
        val childCount = childCount
        var child: View
        for (i in 0 until childCount) {
            child = getChildAt(i)
            if (child === showOne) {
                child.visibility = View.VISIBLE
            } else {
                child.visibility = View.GONE
            }
        }
    }

    /**
     * For collectable coupons. A collected coupon hides the whole bar and returns before the
     * wordings are reset. Otherwise the status picks the button: past collect time or out of stock
     * disables it with a reason. UNQUALIFIED disables it when LoginManager.isLoggedIn is true and
     * shows a collect button with CancelBtnClickListener when false. Every other status gets an
     * enabled collect button wired to SendEcouponFunction.
     */
    fun updateActionButtons() {
        val coupon = this.coupon!!
        if (coupon.isCollected()) {
            buttonLayout.visibility = View.GONE
            return
        } else {
            buttonLayout.visibility = View.VISIBLE
        }

        this.leftButton.visibility = View.GONE
        this.onlineGiftEmptyWording.visibility = View.GONE
        this.exchangePointWording.visibility = View.GONE
        when (coupon.status) {
            CouponStatus.AFTER_COLLECT_TIME -> setInvalidButton(leftButton, rightButton, CouponStrings.over_coupon_end_time)
            CouponStatus.NO_MORE_COUPONS -> setInvalidButton(leftButton, rightButton, CouponStrings.coupon_list_item_status_out_of_stock)
            CouponStatus.UNQUALIFIED -> if (LoginManager.isLoggedIn()) {
                setInvalidButton(leftButton, rightButton, CouponStrings.coupon_list_item_status_invalidate)
            } else {
                rightButton.text = context.getString(CouponStrings.detail_action_collect)
                ColorThemeManager.getInstance().applyPrimaryButtonStyle(this.rightButton)
                rightButton.setOnClickListener(CancelBtnClickListener(this, 2))
            }
            else -> {
                rightButton.text = context.getString(CouponStrings.detail_action_collect)
                // The background and enabled flag are restored here because an earlier
                // setInvalidButton call on the same button would leave it disabled with the
                // invalid background.
                rightButton.setBackgroundResource(ResDrawable.coupon_common_button_bg)
                ColorThemeManager.getInstance().applyPrimaryButtonStyle(this.rightButton)
                rightButton.isEnabled = true
                rightButton.setOnClickListener(SendEcouponFunction(this, 0))
            }
        }
    }

    /**
     * Shows a confirm dialog comparing the point balance with the coupon's point cost, and does
     * nothing when the balance is null. toInt drops any fraction of the cost, so 150.9 becomes
     * "150". The confirm listener receives useChannel, the dialog is cancelable and the cancel
     * button has no listener.
     */
    fun showPointExchangeDialog(useChannel: CouponService.UseChannel?) {
        val pribeBex = coupon!!.exchangePoint.toInt().toString()
        if (presenter!!.getPointBalance() != null) {
            val pointFormat =
                formatDecimal(
                        presenter!!.getPointBalance()
                    )
            val message = context.getString(
                CouponStrings.coupon_point_exchange_list_point_to_exchange,
                pointFormat,
                pribeBex)
            AlertDialogHelper.showTwoButtonDialog(
                context,
                message,
                true,
                context.getString(CouponStrings.coupon_point_exchange_list_ok),
                CouponDialogListener(this, useChannel),
                context.getString(CouponStrings.coupon_point_exchange_list_cancel),
                null)
        }
    }

    /**
     * Inserts at index 0, so the view appears above every section added before it, with 12dp
     * margins on all four sides; a null view is ignored.
     */
    fun addMarginView(contentView: View?) {
        if (contentView == null) {
            return
        }

        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.topMargin = DimensionUtils.dpToPx(12f, this.resources.displayMetrics)
        layoutParams.bottomMargin = DimensionUtils.dpToPx(12f, this.resources.displayMetrics)
        layoutParams.rightMargin = DimensionUtils.dpToPx(12f, this.resources.displayMetrics)
        layoutParams.leftMargin = DimensionUtils.dpToPx(12f, this.resources.displayMetrics)
        contentInner.addView(contentView, 0, layoutParams)
    }

    /**
     * Skips a null description or one that is blank after trimming spaces and control characters.
     */
    fun addDescription() {
        val description = coupon!!.description
        if (description == null || description.trim { it <= ' ' }.isEmpty()) {
            return
        }

        val title = context.getString(CouponStrings.detail_item_title_description)
        addDetailSection(coupon!!.description, title)
    }

    /**
     * Only the first coupon given to this view is tracked; later replacements are not. The
     * strategy is chosen in three steps. A default strategy is replaced by the point-exchange or
     * direct-list one. A shipping coupon then forces the shipping binder. A custom coupon then
     * forces CouponDetailSetup, and this last step wins if both apply. If setFrom never ran and
     * neither override applies, fromStrategy is still null and the !! on render throws.
     */
    fun setCoupon(coupon: Coupon2) {
        if (this.coupon == null) {
            this.coupon = coupon
            trackDetailView()
        } else {
            this.coupon = coupon
        }

        showFullInfo = coupon.fullInfo

        if (fromStrategy === defaultFromStrategy) {
            if (this.coupon!!.isPointExchange()) {
                setFrom("arg_from_point_exchange_gift_coupon")
            } else {
                setFrom("arg_from_direct_gift_coupon_list")
            }
        }
        if (ECouponTypeMapper.isShipping(coupon.typeCode)) {
            fromStrategy = ShippingCouponDetailBinder(this)
        }
        if (coupon.isECouponCustom()) {
            fromStrategy = CouponDetailSetup(this, false)
        }

        // The add* helpers only append, so without this clear a second setCoupon would show every
        // section twice.
        contentInner.removeAllViews()
        fromStrategy!!.render(this.contentView)

        val couponTitle = this.coupon
        // The title follows the same order as openOfflineUse: discount, gift, shipping, custom. A
        // coupon that matches none of them keeps its current title.
        if (couponTitle != null && actionBarController != null) {
            val actionBar = actionBarController!!
            if (couponTitle.isDiscount()) {
                actionBar.setActionBarTitleRes(CouponStrings.title_coupon_detail)
            } else if (couponTitle.isGift()) {
                actionBar.setActionBarTitleRes(CouponStrings.gift_coupon_detail_page_title)
            } else if (ECouponTypeMapper.isShipping(couponTitle.typeCode)) {
                actionBar.setActionBarTitleRes(CouponStrings.coupon_detail_page_shipping_coupon_title)
            } else if (couponTitle.isECouponCustom()) {
                // A missing custom title becomes an empty string, so the format placeholder is
                // never filled with "null".
                val s = couponTitle.customTitle ?: ""
                actionBar.setActionBarTitle(context.getString(CouponStrings.coupon_detail_ecoupon_custom_title, s))
            }
        }
    }

    /**
     * Checks run in a fixed order: ended, used, not yet started, outer code, then verification
     * type. An expired coupon that was also used therefore shows the after-time reason. Outer-code
     * coupons show their code, App verification shows the staff-use wording, and anything else
     * shows the barcode wording.
     */
    fun updateGiftButtons() {
        this.buttonLayout.visibility = View.VISIBLE
        this.onlineGiftEmptyWording.visibility = View.GONE

        val coupon = this.coupon!!
        if (coupon.useEndDate.getTimeLong() < System.currentTimeMillis()) {
            setInvalidButton(leftButton, rightButton, CouponStrings.coupon_detail_no_action_reason_after_time)
        } else if (coupon.status == CouponStatus.USED) {
            setInvalidButton(leftButton, rightButton, CouponStrings.detail_action_used)
        } else if (coupon.useStartDate.getTimeLong() > System.currentTimeMillis()) {
            setInvalidButton(leftButton, rightButton, CouponStrings.gift_coupon_not_yet_started)
        } else if (coupon.isOuterCode()) {
            this.leftButton.visibility = View.GONE
            ColorThemeManager.getInstance().applyPrimaryButtonStyle(this.rightButton)
            this.rightButton.text = context.getString(CouponStrings.detail_offline_coupon_outer_code_usage_button)
            this.rightButton.setOnClickListener(ShowCouponCodeFunction(this, 1))
        } else if (coupon.verificationType == CouponVerifyType.App) {
            setOnlyOfflineUseBtn(context.getString(CouponStrings.coupon_product_store_people_use_coupon))
        } else {
            setOnlyOfflineUseBtn(context.getString(CouponStrings.coupon_offline_use_barcode_display))
        }
    }

    /**
     * Uses the same invalid checks as updateGiftButtons, then picks buttons by channel. If the
     * coupon is usable both online and offline, its useChannel decides: null or All shows both
     * buttons, Offline or Online shows one. Otherwise CouponService decides, with offline checked
     * first. When no branch matches, the buttons keep the state they already had.
     */
    fun updateStorePickUpButtons() {
        this.buttonLayout.visibility = View.VISIBLE
        this.onlineGiftEmptyWording.visibility = View.GONE

        val offlineText = context.getString(CouponStrings.coupon_button_store_pick_up_v2)
        val coupon = this.coupon!!
        if (coupon.useEndDate.getTimeLong() < System.currentTimeMillis()) {
            setInvalidButton(leftButton, rightButton, CouponStrings.coupon_detail_no_action_reason_after_time)
        } else if (coupon.status == CouponStatus.USED) {
            setInvalidButton(leftButton, rightButton, CouponStrings.detail_action_used)
        } else if (coupon.useStartDate.getTimeLong() > System.currentTimeMillis()) {
            setInvalidButton(leftButton, rightButton, CouponStrings.gift_coupon_not_yet_started)
        } else if (coupon.onlineUsable && coupon.offlineUsable) {
            val useChannel = coupon.useChannel
            if (useChannel == null || useChannel == CouponService.UseChannel.All) {
                setBothOnlineOfflineBtnForGiftCoupon(offlineText)
            } else if (useChannel == CouponService.UseChannel.Offline) {
                setOnlyOfflineUseBtn(offlineText)
            } else if (useChannel == CouponService.UseChannel.Online) {
                setOnlineReceiveButton()
            }
        } else if (CouponService.canUseOffline(context, coupon)) {
            setOnlyOfflineUseBtn(offlineText)
        } else if (CouponService.canUseOnline(context, coupon)) {
            setOnlineReceiveButton()
        }
    }

    /**
     * Unlike the gift and store pick-up variants, this has no end-date check, and its not-started
     * state uses the collection wording set inline. The == true comparison treats a null
     * exchangeable flag as false.
     */
    fun updatePointExchangeButtons() {
        this.buttonLayout.visibility = View.VISIBLE
        this.onlineGiftEmptyWording.visibility = View.GONE

        if (presenter!!.isExchangeable() == true) {
            // The hint is built from two full-length color spans, a muted first part and a blue
            // second part, and the whole text view takes the click.
            val ssb = SpannableStringBuilder()

            val wordingString1 = context.getString(CouponStrings.coupon_exchange_point_wording_1)
            val wording1 = SpannableString(wordingString1)
            wording1.setSpan(
                ForegroundColorSpan(context.resources.getColor(ColorRes.cms_color_black_20)),
                0,
                wordingString1.length,
                0
            )
            ssb.append(wording1)

            val wordingString2 = context.getString(CouponStrings.coupon_exchange_point_wording_2)
            val wording2 = SpannableString(wordingString2)
            wording2.setSpan(
                ForegroundColorSpan(context.resources.getColor(ColorRes.cms_color_regularBlue)),
                0,
                wordingString2.length,
                0
            )
            ssb.append(wording2)

            this.exchangePointWording.setText(ssb, TextView.BufferType.SPANNABLE)
            this.exchangePointWording.visibility = View.VISIBLE
            this.exchangePointWording.setOnClickListener(OnClickDispatcher(this, 0))
        }

        val offlineText = context.getString(CouponStrings.coupon_button_store_pick_up_v2)
        val coupon = this.coupon!!
        if (coupon.useStartDate.getTimeLong() > Date().time) {
            this.leftButton.visibility = View.GONE
            this.rightButton.setTextColor(context.resources.getColor(ColorRes.cms_color_white))
            this.rightButton.setBackgroundResource(ResDrawable.coupon_invalid_btn_bg)
            this.rightButton.text = context.getString(CouponStrings.gift_collection_not_yet_started)
            this.rightButton.isEnabled = false
        } else if (coupon.status == CouponStatus.USED) {
            setInvalidButton(leftButton, rightButton, CouponStrings.detail_action_used)
        } else if (coupon.onlineUsable && coupon.offlineUsable) {
            val useChannel = coupon.useChannel
            if (useChannel == null || useChannel == CouponService.UseChannel.All) {
                setBothOnlineOfflineBtnForGiftCoupon(offlineText)
            } else if (useChannel == CouponService.UseChannel.Offline) {
                setOnlyOfflineUseBtn(offlineText)
            } else if (useChannel == CouponService.UseChannel.Online) {
                setOnlineReceiveButton()
            }
        } else if (CouponService.canUseOffline(context, coupon)) {
            setOnlyOfflineUseBtn(offlineText)
        } else if (CouponService.canUseOnline(context, coupon)) {
            setOnlineReceiveButton()
        }
    }

    /**
     * A logged-in user sees the point cost with "#,##0", which groups thousands and rounds
     * half-even to a whole number: 12345 becomes "12,345" and 2.5 becomes "2". The grouping
     * separator follows the default locale. A logged-out user sees a login prompt under the same
     * title.
     */
    fun addPointItem() {
        if (LoginManager.isLoggedIn()) {
            val pribeBex = DecimalFormat("#,##0").format(coupon!!.exchangePoint)
            val pribeBexTitle = context.getString(CouponStrings.detail_item_title_exchange_point)
            val pribeBexText = context.getString(CouponStrings.detail_item_title_points, pribeBex)
            addDetailSection(pribeBexText, pribeBexTitle)
        } else {
            val pribeBexTitle = context.getString(CouponStrings.detail_item_title_exchange_point)
            val pribeBexText = context.getString(CouponStrings.login_to_view_points)
            addDetailSection(pribeBexText, pribeBexTitle)
        }
    }

    /**
     * Adds nothing unless full info is requested and the coupon has an exchange store. An active
     * store shows the exchange group and its phone view, and opens store details on click. A
     * deleted or invisible store shows the no-exchange group and gets a different click listener.
     */
    fun addStoreInfo(showFullInfo: Boolean) {
        val coupon = this.coupon!!
        if (!showFullInfo || coupon.exchangeStore == null) {
            return
        }

        val storeView = ExchangeStoreView(context)

        if (!coupon.exchangeStore.isDelete && !coupon.exchangeStore.isInvisible) {
            storeView.noExchangeGroup.visibility = View.GONE
            storeView.canExchangeGroup.visibility = View.VISIBLE
            storeView
                .tel.visibility = View.VISIBLE
            storeView.setOnClickListener(ShowStoreDetailFunction(this, 1))
        } else {
            storeView.noExchangeGroup.visibility = View.VISIBLE
            storeView.canExchangeGroup.visibility = View.GONE
            storeView
                .tel.visibility = View.GONE
            storeView.setOnClickListener(CouponClickListener())
        }

        // This check runs after the availability branch, so a non-empty number makes the phone
        // view visible even for a deleted or invisible store.
        if ("" != formatStoreTel(coupon.exchangeStore)) {
            storeView
                .tel
                .text = formatStoreTel(coupon.exchangeStore)
            storeView
                .tel
                .setOnClickListener(StoreTelClickListener(this, 0))
            storeView
                .tel.visibility = View.VISIBLE
        } else {
            storeView
                .tel.visibility = View.GONE
        }

        storeView.address.text = coupon.exchangeStore.address
        storeView.storeName.text = coupon.exchangeStore.name
        storeView
            .title.text = context.getString(CouponStrings.detail_store_info_store_title_v2)

        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        // Unlike addMarginView, this appends at the end with only an 8dp bottom margin.
        layoutParams.bottomMargin =
            DimensionUtils.dpToPx(8f, this.resources.displayMetrics)
        contentInner.addView(storeView, layoutParams)
    }

    /**
     * Writes the flag onto the coupon itself before the range check reads the coupon. Features are
     * shown only when the coupon can be used online or its range wording is the offline-and-online
     * tag. Empty entries are dropped and the rest are joined with newlines, so ["Cup", "", "Bag"]
     * becomes "Cup\nBag". The view is capped at four lines and has a check-detail listener.
     */
    fun addGiftFeatures(showFullInfo: Boolean) {
        val coupon = this.coupon!!
        coupon.fullInfo = showFullInfo

        if (!CouponService.canUseOnline(context, coupon) &&
            CouponService
                .getCouponUseRangeWording(context, coupon) != context.resources
                    .getString(CouponStrings.coupon_tag_offline_and_online)
        ) {
            return
        }

        val featureTitle = context.getString(CouponStrings.detail_item_title_gift_features)
        val features = StringUtils.splitToList(coupon.giftFeatures)
        val stringBuilder = StringBuilder()
        for (i in features.indices) {
            if (features[i].isEmpty()) {
                continue
            }

            stringBuilder.append(features[i]).append("\n")
        }
        // Removes the trailing newline that the loop leaves after the last feature; every kept
        // feature adds at least two characters, so a non-empty builder always passes this test.
        if (stringBuilder.length > 1) {
            stringBuilder.delete(stringBuilder.length - 1, stringBuilder.length)
        }
        val featureMessage = stringBuilder
            .toString()

        val giftFeaturesView = CouponDetailBinder(context)
        giftFeaturesView.titleText.text = featureTitle
        giftFeaturesView.contentText.setText(featureMessage)
        giftFeaturesView.setContentMaxLines(4)
        giftFeaturesView.setCheckDetail(ContentItemClickListener(this, 1))
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        contentInner.addView(giftFeaturesView, layoutParams)
    }

    /**
     * Shown only when the coupon has a minimum price, formatted with its currency symbol.
     */
    fun addLimitation() {
        val coupon = this.coupon!!
        if (!coupon.hasMinPrice) {
            return
        }

        val minPrice = PriceFormatter.format(coupon.minPrice)
        minPrice.showSymbol = true
        val limitation = context.getString(
            CouponStrings.coupon_using_min_price,
            minPrice.toString())
        val title = context.getString(CouponStrings.detail_item_title_limitation)
        addDetailSection(limitation, title)
    }

    /**
     * Picks one of four texts from two facts: whether there is a minimum price and whether the
     * maximum-discount limit is zero. compareTo is used instead of equals so that the scale is
     * ignored; a limit of 0.00 counts as zero here, where equals would not match it.
     */
    fun addDiscountLimitation() {
        val maxDiscount = ECouponTypeMapper.getMaxDiscountText(context, this.coupon)
        val coupon = this.coupon!!
        if (coupon.hasMinPrice) {
            val price = PriceFormatter.format(coupon.minPrice)
            price.showSymbol = true
            val minPrice = price.toString()
            if (this.coupon!!.getECouponMaxDiscountLimit().compareTo(BigDecimal.ZERO) == 0) {
                val title = context.getString(CouponStrings.detail_item_title_limitation)
                addDetailSection(context.getString(CouponStrings.detail_item_content_limitation_no_limit, minPrice), title)
            } else {
                val title = context.getString(CouponStrings.detail_item_title_limitation)
                addDetailSection(context.getString(CouponStrings.detail_item_content_limitation, minPrice, maxDiscount), title)
            }
        } else if (coupon.getECouponMaxDiscountLimit().compareTo(BigDecimal.ZERO) == 0) {
            val title = context.getString(CouponStrings.detail_item_title_limitation)
            addDetailSection(context.getString(CouponStrings.detail_item_content_limitation_zero_no_limit), title)
        } else {
            val title = context.getString(CouponStrings.detail_item_title_limitation)
            addDetailSection(context.getString(CouponStrings.detail_item_content_limitation_zero, maxDiscount), title)
        }
    }

    /**
     * Mirrors addGiftFeatures for the offline side: the branch store list is shown only when the
     * coupon can be used offline or covers both channels, and only if the list is non-empty.
     */
    fun addBranchStore() {
        val coupon = this.coupon!!
        if (!CouponService.canUseOffline(context, coupon) &&
            CouponService
                .getCouponUseRangeWording(context, coupon) != context.resources
                    .getString(CouponStrings.coupon_tag_offline_and_online)
        ) {
            return
        }

        if (!StringUtils.isEmpty(coupon.branchStore)) {
            val title = context.getString(CommonStrings.coupon_branch_store)
            addDetailSection(coupon.branchStore, title)
        }
    }

    /**
     * Explicit tier text takes precedence: when hasMemberTierText is set but the text is empty,
     * nothing is shown even if tiers exist. Otherwise the card names are joined with ", " and end
     * with a space, so ["Gold", "Silver"] becomes "Gold, Silver ". A null or empty tier list
     * formats an empty string into the template.
     */
    fun addMemberTierLevel() {
        val coupon = this.coupon!!
        if (coupon.hasMemberTierText) {
            val tierText = coupon.memberTierText
            if (tierText != null && !tierText.isEmpty()) {
                addDetailSection(
                    tierText,
                    context.getString(CouponStrings.gift_member_tier_level_title)
                )
            }
        } else if (coupon.hasMemberTier) {
            val tierLevelsStringBuilder = StringBuilder()
            if (coupon.memberTiers != null) {
                for (i in 0 until coupon.memberTiers.size) {
                    tierLevelsStringBuilder
                        .append(coupon.memberTiers[i].crmCardName)
                    if (i == coupon.memberTiers.size - 1) {
                        tierLevelsStringBuilder.append(" ")
                        break
                    }
                    tierLevelsStringBuilder.append(", ")
                }
            } else {
                tierLevelsStringBuilder.append("")
            }
            addDetailSection(context.getString(CouponStrings.gift_member_tier_level_content, tierLevelsStringBuilder), context.getString(CouponStrings.gift_member_tier_level_title))
        }
    }

    /**
     * Skips a null or blank name, the same test addDescription uses.
     */
    fun addItemName() {
        val name = coupon!!.name
        if (name == null || name.trim { it <= ' ' }.isEmpty()) {
            return
        }

        addDetailSection(
            coupon!!.name, context.getString(CouponStrings.detail_item_title_name)
        )
    }

    /**
     * The notice comes from a resource string parsed as HTML, so its markup becomes styled text.
     */
    fun addPointExchangeNotice() {
        val cardNotice = Html.fromHtml(context
            .getString(CouponStrings.detail_notice_pointexchagne_gift_coupon))

        addDetailSection(
            cardNotice,
            context.getString(CouponStrings.detail_item_title_notice))
    }

    /**
     * Stores the flag on the coupon before the range wording is computed from it. Outer-code
     * coupons use a fixed usable-place text instead.
     */
    fun addUsablePlace(showFullInfo: Boolean) {
        val coupon = this.coupon!!
        if (showFullInfo) {
            coupon.fullInfo = true
        } else {
            coupon.fullInfo = false
        }

        val title = context.getString(CouponStrings.detail_item_title_usable_place)
        val details =
            if (coupon.isOuterCode()) context.getString(CouponStrings.detail_offline_coupon_outer_code_usable_place)
            else CouponService.getCouponUseRangeWording(context, coupon)

        addDetailSection(details, title)
    }

    /**
     * Numbers each rule from 1 with a 13dp gap below it. Each span covers the rule and the newline
     * that follows it, so ["A", "B"] gives span 1 over [0,2) and span 2 over [2,3). The section is
     * added even when there are no rules, leaving only the title.
     */
    fun addUseRules() {
        val useRule = coupon!!.useRules
        val marginBottom = DimensionUtils.dpToPx(13f, this.resources.displayMetrics).toFloat()
        // Each rule gets its own numbered span
        val spannableStringBuilder = SpannableStringBuilder()
        for ((index, value) in useRule.withIndex()) {
            val spanStart = spannableStringBuilder.length
            spannableStringBuilder.append(value)
            if (index < useRule.size - 1) {
                spannableStringBuilder.append("\n")
            }
            spannableStringBuilder.setSpan(
                NumberedListSpan(marginBottom, index + 1),
                spanStart,
                spannableStringBuilder.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        addDetailSection(
            spannableStringBuilder,
            this.context.getString(CouponStrings.detail_item_title_use_rule))
    }

    /**
     * Absolute coupons show their start and end dates, and no section is added if either date is
     * missing. Relative coupons show real dates once they are collected, exchanged or used, or are
     * before or after their use time. Otherwise they show an offset: with usingStartDays 2 the
     * text says use starts on day 3 and lasts usingDays. With 0 it says use starts immediately.
     * Any other date type adds nothing.
     */
    fun addUsePeriod() {
        val title = context.getString(CouponStrings.detail_item_title_use_period)
        var usePeriod = ""
        val coupon = this.coupon!!

        if ("Absolute" == coupon.usingDateType) {
            usePeriod = if (coupon.useStartDate == null || coupon.useEndDate == null) {
                ""
            } else dateFormat.format(Date(coupon.useStartDate.getTimeLong())) + " - " + dateFormat.format(Date(coupon.useEndDate.getTimeLong()))
        } else if ("Relative" == coupon.usingDateType) {

            if (coupon.status == CouponStatus.COLLECTED || coupon.status == CouponStatus.EXCHANGED ||
                coupon.status == CouponStatus.BEFORE_USE_TIME || coupon.status == CouponStatus.AFTER_USE_TIME ||
                coupon.status == CouponStatus.USED) {
                usePeriod = dateFormat.format(Date(coupon.useStartDate.getTimeLong())) + " - " + dateFormat.format(Date(coupon.useEndDate.getTimeLong()))

            } else {
                if (coupon.usingStartDays + 1 > 1) {
                    usePeriod = context.getString(
                        CouponStrings.coupon_detail_usingtime_not_now,
                        (coupon.usingStartDays + 1).toString(),
                        coupon.usingDays.toString())
                } else {
                    usePeriod = context.getString(
                        CouponStrings.coupon_detail_usingtime_now, coupon.usingDays.toString())
                }
            }
        }

        if (!usePeriod.isEmpty()) {
            addDetailSection(usePeriod, title)
        }
    }

    /**
     * Needs both take dates. The title priority is useTakePeriod, then gift, then point exchange,
     * and the take-period title otherwise.
     */
    fun addUsageTime() {
        val coupon = this.coupon!!
        if (coupon.takeStartDate != null && coupon.takeEndDate != null) {
            val title = if (useTakePeriod) {
                context.getString(CouponStrings.detail_item_title_take_period)
            } else if (coupon.isGift()) {
                context.getString(CouponStrings.detail_item_title_exchange_time_for_gift_coupon)
            } else if (coupon.isPointExchange()) {
                context.getString(CouponStrings.detail_item_title_exchange_time)
            } else {
                context.getString(CouponStrings.detail_item_title_take_period)
            }

            addDetailSection(dateFormat.format(Date(coupon.takeStartDate.getTimeLong())) + " - " + dateFormat.format(Date(coupon.takeEndDate.getTimeLong())), title)
        }
    }

    /**
     * Every titled section goes through here, as a new view appended to the end of contentInner at
     * full width.
     */
    fun addDetailSection(details: CharSequence, title: String) {
        val view = CouponDetailBinder(context)
        view.titleText.text = title
        view.contentText.text = details

        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        contentInner.addView(view, layoutParams)
    }

    /**
     * Builds a fresh ticket view on each call, and the caller must add it to the layout. The
     * transfer footer appears only when the coupon is transferable and fullInfo is set; otherwise
     * the status tone is Gone with an empty message. Each view gets its own countdown observer,
     * and the button handler receives the same ticket that was rendered.
     */
    fun getCouponTicketView(): View {
        val context = getContext()
        val ticketFactory = CouponTicketFactory(context)
        val ticketView = CouponTicketView(getContext())
        val coupon = this.coupon!!

        val ticketStatus: CouponTicketStatus
        if (coupon.transferable && coupon.fullInfo) {
            val footerMessage = context.getString(CouponStrings.coupon_list_item_transfer)
            ticketStatus = CouponTicketStatus(footerMessage, CouponTicketTone.Hollow)
        } else {
            ticketStatus = CouponTicketStatus("", CouponTicketTone.Gone)
        }

        val cornerStyle = CouponTicketFactory
            .getCornerStyle(coupon)
        val valueInfo = CouponTicketFactory.getValueInfo(coupon)
        val titleText = ticketFactory.getTitleText(coupon)
        val ticketImage = CouponTicketFactory.getImageInfo(coupon)
        val useRangeWording =
            CouponService.getCouponUseRangeWording(context, coupon)
        val topLabel = ticketFactory.getTopLabel(coupon)
        val body = CouponTicketFactory.getBodyText(coupon)
        val bodyValue = ticketFactory.getBodyValue(coupon)
        val ticketTag = coupon.ticketTag
        val footer = ticketFactory.getFooterText(coupon)

        val ticketInfo = CouponTicketInfo(
            valueInfo,
            titleText,
            ticketImage,
            useRangeWording,
            topLabel,
            body,
            bodyValue,
            cornerStyle,
            ticketTag,
            footer,
            null)
        val couponTicket = CouponTicket(ticketInfo, ticketStatus)
        ticketView.setCountdownManager(CountdownObserver())
        ticketView.setup(couponTicket)
        ticketView.setOnImageClick(OpenLargePictureFunction(this))
        ticketView.setOnButtonClick(ShowTransferFragmentFunction(this, couponTicket))
        return ticketView
    }

    fun setActionBarController(actionBarController: ActionBarController?) {
        this.actionBarController = actionBarController
    }

    fun setActivity(activity: FragmentActivity?) {
        this.activity = activity
    }

    fun setCouponAnalytics(couponAnalytics: CouponAnalytics?) {
        this.couponAnalytics = couponAnalytics
    }

    /**
     * Maps an origin key to a strategy. Some strategies take this view in their constructor, while
     * others get it through their view property. The shopping-cart gift and custom origins both
     * use CouponDetailSetup with false, and the direct list uses true. A null or unknown key gets
     * a new CouponNoticeViewState.
     */
    fun setFrom(from: String?) {
        when (from) {
            "arg_from_direct_gift_coupon_list" -> this.fromStrategy = CouponDetailSetup(this, true)
            "arg_from_shopping_cart_gift_coupon_point_exchange" -> {
                val strategy = CouponUnusableViewState()
                strategy.view = this
                this.fromStrategy = strategy
            }
            "arg_from_shopping_cart_gift_coupon" -> this.fromStrategy = CouponDetailSetup(this, false)
            "arg_from_my_gift_coupon" -> {
                val strategy = CouponOnlineViewState()
                strategy.view = this
                this.fromStrategy = strategy
            }
            "arg_from_gift_coupon_link" -> this.fromStrategy = this.defaultFromStrategy
            "arg_from_point_exchange_gift_coupon" -> {
                val strategy = CouponStatusViewState()
                strategy.view = this
                this.fromStrategy = strategy
            }
            "arg_from_point_exchange" -> {
                val strategy = PointExchangeViewState()
                strategy.view = this
                this.fromStrategy = strategy
            }
            "arg_from_ecoupon_custom" -> this.fromStrategy = CouponDetailSetup(this, false)
            else -> this.fromStrategy = CouponNoticeViewState(this)
        }
    }

    override fun setPresenter(presenter: CouponDetailView) {
        this.presenter = presenter
    }

    companion object {

        const val NO_VALUE = 0

        /**
         * Joins the optional prefix in parentheses with the number: prefix "02" and number "1234"
         * give "(02)1234", and a prefix alone gives "(02)". A null location or two empty parts
         * give "". addStoreInfo compares the result with "" to decide whether to show the phone
         * view.
         */
        @JvmStatic
        fun formatStoreTel(list: LocationListDataList?): String {
            val buffer = StringBuffer()
            if (list != null) {
                if (!StringUtils.isEmpty(list.telPrepend)) {
                    buffer.append("(" + list.telPrepend + ")")
                }
                if (!StringUtils.isEmpty(list.tel)) {
                    buffer.append(list.tel)
                }
            }
            if (buffer.length > 0) {
                return buffer.toString()
            }
            return ""
        }
    }
}

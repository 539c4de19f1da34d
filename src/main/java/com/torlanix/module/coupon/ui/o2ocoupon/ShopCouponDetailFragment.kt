/*
 * Shows one shop coupon's details and lets the member take it, use it or share it, as the view
 * half of a presenter pair. onCreate builds a ShopCouponDetailPresenter from the coupon id in the
 * arguments and this fragment. From then on the fragment gets callbacks through its CouponView
 * overrides, which fill in text, switch the bottom button's state and show dialogs. The
 * isTakeDirectly flag is shared with the presenter: it is seeded from saved state or arguments,
 * set before going to login, and saved again in onSaveInstanceState. The view fields are lateinit
 * and bound in onCreateView, so any callback that touches them must come after that.
 */
package com.torlanix.module.coupon.ui.o2ocoupon

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import resources.StringResources
import app.coupon3.CouponRepositoryImpl
import app.coupon3.CouponView
import app.coupon3.ShopCouponDetailPresenter
import couponroute.couponOfflineUseRoute
import app.dialog.AlertDialogHelper
import app.helper.FeatureFlags
import loginroute.loginMainRouteWith
import share.ShareHelper
import app.navigation.ToastUtils
import app.resources.ColorRes2
import app.resources.StringIds
import app.theme.ColorKey
import app.theme.ColorThemeManager
import app.theme.DimensionUtils
import app.theme.StaticThemeColors
import app.util.ImageLoader
import app.util.ThrottledClickListener
import analytics.AnalyticsTracker
import coupon.util.CouponStrings
import coupon.util.LayoutRes2
import coupon.util.ResId
import menu2.ProductShareMenuItem2
import menu2.ShareMenuClickListener
import appcontainer.AppContainer
import viewstyle.ViewStyler
import verification.ShopVerificationType

import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.base.views.dialog.ErrorDialogFragment
import com.torlanix.base.views.dialog.LoadingDialogFragment
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.data.model.ecoupon.v2.CouponVerificationType
import com.torlanix.data.model.php.PhpCouponElement
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData
import com.torlanix.module.coupon.ui.view.ShopCouponDetailBottomButton

/**
 * Fragment that binds the coupon detail layout, forwards lifecycle events to its presenter and
 * turns presenter callbacks into view changes.
 */
class ShopCouponDetailFragment : ActionBarFragment(), CouponView {

    /**
     * Created in onCreate. onResume, onDestroyView and onSaveInstanceState all read it, so they
     * rely on onCreate having run first.
     */
    lateinit var presenter: ShopCouponDetailPresenter

    /**
     * Set only when the attach context is a FragmentActivity; otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var attachedActivity: FragmentActivity
    /**
     * These view references are assigned in onCreateView; reading any of them before that throws.
     */
    lateinit var progressBar: ProgressBar
    lateinit var couponImg: ImageView
    lateinit var couponTitle: TextView
    lateinit var couponVipBadge: TextView
    lateinit var couponCount: TextView
    lateinit var explainContent: TextView
    lateinit var familyDesc: TextView
    lateinit var collectRangeContent: TextView
    lateinit var useRangeContent: TextView
    lateinit var useShopContent: TextView
    /**
     * The whole comment row, kept so showCouponInfo can hide it when there is no remark.
     */
    lateinit var commentView: View
    lateinit var commentContent: TextView
    /**
     * The single bottom button whose look and click action are replaced by showTakeButton,
     * showDefaultButton and the set...State calls.
     */
    lateinit var takeButton: ShopCouponDetailBottomButton
    /**
     * One dialog instance, created on first use, is shared by showProgress and hideProgress so
     * that the dismiss acts on the dialog that was shown.
     */
    private val loadingDialog by lazy { LoadingDialogFragment.newInstance() }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setActionBarTitle(StringResources.coupon_detail_title)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentActivity) {
            attachedActivity = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the share item never appears.
        setHasOptionsMenu(true)

        // A missing argument gives coupon id 0.
        val couponId = arguments?.getLong("com.torlanix.coupon.couponId") ?: 0L
        // Needs attachedActivity, which onAttach sets before onCreate runs. For isTakeDirectly,
        // saved state wins over the argument, so a value set before login survives recreation.
        presenter = ShopCouponDetailPresenter(this, CouponRepositoryImpl(attachedActivity), couponId)
        // check parameter if need to take coupon directly, default is false.
        presenter.isTakeDirectly = savedInstanceState?.getBoolean("com.torlanix.coupon.istakedirect")
                ?: arguments?.getBoolean("com.torlanix.coupon.istakedirect") ?: false
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Adds the share item to the menu. A tap does nothing until presenter.couponItem has been
        // loaded.
        ProductShareMenuItem2(attachedActivity, menu, object : ShareMenuClickListener {
            override fun onShareClick() {
                presenter.couponItem?.let { couponItem ->
                    AnalyticsTracker.getInstance().trackGaEventTriple(
                            getString(StringIds.ga_category_share_coupon),
                            getString(StringIds.ga_action_share),
                            couponItem.content.id.toString())
                    AnalyticsTracker.getInstance().trackFaShare(
                            resources.getString(StringIds.fa_share_button),
                            null,
                            null,
                            resources.getString(StringIds.fa_coupon_detail),
                            couponItem.content.id.toString(),
                            null)
                    // The share description and link are built from the shop title, the coupon
                    // name and the content id, then handed to the presenter along with the id.
                    val shareItem = ShareHelper.CouponShareItem().apply {
                        context = this@ShopCouponDetailFragment.context
                        shopTitle = couponItem.shop.title
                        couponTitle = couponItem.coupon.name
                        couponId = couponItem.content.id
                    }
                    presenter.shareCouponLink(
                            attachedActivity,
                            shareItem.createDescription(),
                            shareItem.createLink(),
                            couponItem.content.id)
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false, so the fragment machinery adds the returned root itself.
        val root = inflater.inflate(LayoutRes2.shop_coupon_detail_fragment, container, false)

        progressBar = root.findViewById(ResId.coupon_progressbar)
        couponImg = root.findViewById(ResId.id_img_coupon_pic)
        couponTitle = root.findViewById(ResId.id_tv_coupon_detail_titlebar)
        couponVipBadge = root.findViewById(ResId.id_tv_coupon_vip)
        couponCount = root.findViewById(ResId.id_tv_coupon_count)

        // Each section is the same included layout and reuses the same child ids. Looking them up
        // inside each include, rather than from root, keeps one section's title or content from
        // being bound by mistake to another's view.
        val explain = root.findViewById<View>(ResId.id_inc_coupon_detail_item_explain)
        val explainTitle = explain.findViewById<TextView>(ResId.id_tv_coupon_item_description_title)
        explainContent = explain.findViewById(ResId.id_tv_coupon_item_description_content)
        familyDesc = explain.findViewById(ResId.id_tv_coupon_item_description_family)

        val collect = root.findViewById<View>(ResId.id_inc_coupon_detail_item_collect)
        val collectTitle = collect.findViewById<TextView>(ResId.id_tv_coupon_item_description_title)
        collectRangeContent = collect.findViewById(ResId.id_tv_coupon_item_description_content)

        val expire = root.findViewById<View>(ResId.id_inc_coupon_detail_item_expire)
        val expireTitle = expire.findViewById<TextView>(ResId.id_tv_coupon_item_description_title)
        useRangeContent = expire.findViewById(ResId.id_tv_coupon_item_description_content)

        val store = root.findViewById<View>(ResId.id_inc_coupon_detail_item_branch_store)
        val storeTitle = store.findViewById<TextView>(ResId.id_tv_coupon_item_description_title)
        useShopContent = store.findViewById(ResId.id_tv_coupon_item_description_content)

        // commentView is a field, not a local, so the whole row can be hidden later.
        commentView = root.findViewById(ResId.id_inc_coupon_detail_item_comment)
        val commentTitle = commentView.findViewById<TextView>(ResId.id_tv_coupon_item_description_title)
        commentContent = commentView.findViewById(ResId.id_tv_coupon_item_description_content)

        // The attention section has fixed text, so its views are not kept as fields.
        val attention = root.findViewById<View>(ResId.id_inc_coupon_detail_item_attention)
        val attentionTitle = attention.findViewById<TextView>(ResId.id_tv_coupon_item_description_title)
        val attentionContent = attention.findViewById<TextView>(ResId.id_tv_coupon_item_description_content)

        takeButton = root.findViewById(ResId.coupon_detail_status_btn)

        // Only the section titles and the attention text are set here. The section contents are
        // filled later by showCouponInfo.
        explainTitle.text = getString(StringResources.coupon_explain)
        collectTitle.text = getString(CouponStrings.detail_item_title_take_period)
        expireTitle.text = getString(CouponStrings.detail_item_title_use_period)
        storeTitle.text = getString(StringResources.coupon_branch_store)
        commentTitle.text = getString(StringResources.coupon_comment)
        attentionTitle.text = getString(StringResources.coupon_warning)
        attentionContent.text = getString(StringResources.coupon_warning_content)

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter's counterpart to the onStart call in onResume.
        presenter.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so presenter.onStart runs again whenever this screen comes back to
        // the front, for example after the login route opened by showDefaultButton.
        presenter.onStart()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the current flag so that onCreate can restore it in preference to the arguments.
        outState.putBoolean("com.torlanix.coupon.istakedirect", presenter.isTakeDirectly)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Sends the screen name on every start, not only on the first one.
        sendGaScreenName(getString(StringIds.ga_screen_name_coupon_detail))
    }

    override fun showCouponDetail(item: PhpCouponItem) {
        // Null content gives an empty title and an empty image key.
        couponTitle.text = item.content?.title.orEmpty()

        ImageLoader.getInstance(attachedActivity)
                .displayImage(couponImg, item.content?.uuid.orEmpty())
        // Logs a view event keyed by the presenter's coupon id rather than by item.content.
        AnalyticsTracker.getInstance().trackViewWithDefaults(
            getString(StringIds.fa_coupon_detail),
            item.content?.title.orEmpty(),
            presenter.couponId.toString())
    }

    /**
     * Refreshes the button and the info rows from the new item, then toasts the receive-success
     * text.
     */
    override fun showCouponImage(item: PhpCouponItem) {
        showTakeButton(item)
        showCouponInfo(item)
        ToastUtils.show(attachedActivity, getString(StringResources.coupon_receive_success))
    }

    /**
     * Display information of coupon
     */
    override fun showCouponInfo(item: PhpCouponItem) {
        // A null count_limit is shown as 0. The formatted resource is passed through
        // Html.fromHtml, so any markup in it is rendered.
        couponCount.text = Html.fromHtml(
                getString(StringResources.coupon_total_count, 
                    (item.coupon?.count_limit ?: 0).toString()))

        explainContent.text = item.coupon?.description ?: ""
        val startDate = presenter.formatDate(item.start_date)
        val endDate = presenter.formatDate(item.end_date)
        // The collect period reads as start and end joined by " - ", each formatted by
        // presenter.formatDate.
        collectRangeContent.text = "$startDate - $endDate"

        // Inside run, names such as use_duration and useRangeDisplayType refer to fields of
        // item.coupon.
        item.coupon.run {
            // Only three display types produce text; any other leaves the use period empty.
            val displayString = when (useRangeDisplayType) {
                PhpCouponElement.UseRangeDisplayType.ByCouponStartEndDate -> {
                    "${presenter.formatDate(use_start_date)} - ${presenter.formatDate(use_end_date)}"
                }
                PhpCouponElement.UseRangeDisplayType.ByDurationDateNow -> {
                    // Fills the now-template with use_duration only.
                    getString(CouponStrings.coupon_detail_usingtime_now).format(
                            use_duration)
                }
                PhpCouponElement.UseRangeDisplayType.ByDurationDateNotNow -> {
                    // Fills the not-now template with useAfterDayIncluded first and use_duration
                    // second, so the template's placeholders must follow that order.
                    getString(CouponStrings.coupon_detail_usingtime_not_now).format(
                            useAfterDayIncluded, use_duration)
                }
                else -> ""
            }
            useRangeContent.text = displayString
        }

        useShopContent.text = item.coupon?.store ?: ""
        // A null or empty remark hides the whole comment row; otherwise only the content text is
        // set.
        if (item.coupon.remark.isNullOrEmpty()) {
            commentView.visibility = View.GONE
        } else {
            commentContent.text = item.coupon?.remark ?: ""
        }
    }

    /**
     * Turns couponVipBadge into a visible badge with the vip badge text, a rounded shape and
     * themed colours.
     */
    override fun showExpiredBadge() {
        couponVipBadge.visibility = View.VISIBLE
        couponVipBadge.setText(StringResources.coupon_vip_badge_text)
        val drawable = GradientDrawable()
        // dpToPx returns an integer, which is converted for cornerRadius. setSize takes the
        // integer pixel sizes for 32 by 19 dp.
        drawable.cornerRadius = DimensionUtils.dpToPx(
            2f, attachedActivity.resources.displayMetrics).toFloat()
        drawable.setSize(DimensionUtils.dpToPx(
            32f, attachedActivity.resources.displayMetrics),
            DimensionUtils.dpToPx(19f, attachedActivity.resources.displayMetrics))
        couponVipBadge.background = drawable
        // The same red alpha-8 colour, derived from bg_buythenget_badge, is passed as both colour
        // arguments.
        ViewStyler.setBackgroundColors(
                ColorThemeManager.getInstance().getRegularRedAlpha8Color(
                        AppContainer.get().contextHolder.getContext().getColor(ColorRes2.bg_buythenget_badge)),
                couponVipBadge, ColorThemeManager.getInstance().getRegularRedAlpha8Color(
                AppContainer.get().contextHolder.getContext().getColor(ColorRes2.bg_buythenget_badge)))
        // The text colour is resolved from the side-badge font colour, with
        // cms_color_regularRed_alpha_60 and the regularColor key passed as further inputs.
        couponVipBadge.setTextColor(
                ColorThemeManager.getInstance().resolveColorWithResource(
                        StaticThemeColors.getSideBadgeFontColor(),
                        ColorRes2.cms_color_regularRed_alpha_60, ColorKey.regularColor.name))
    }

    override fun showTypeZeroState() {
        couponCount.visibility = View.GONE
    }

    override fun showTakeButton(item: PhpCouponItem) {
        // The shop's verificationTypeDef chooses the click action. App takes the coupon through
        // the presenter, POSScan opens offline use, and any other type leaves the button as it
        // was.
        when (ShopVerificationType
                .from(item.shop.verificationTypeDef)) {
            ShopVerificationType.App -> {
                takeButton.setUseState(item, object : ThrottledClickListener() {
                    override fun onThrottledClick(view: View) {
                        presenter.apply {
                            takeCoupon(item)
                        }
                    }
                })
            }
            ShopVerificationType.POSScan -> {
                takeButton.setUseState(item, object : ThrottledClickListener() {
                    override fun onThrottledClick(view: View) {
                        openOfflineUse(item)
                    }
                })
            }
            else -> {}
        }
    }

    override fun hideProgress() {
        loadingDialog.dismiss()
    }

    override fun showDefaultButton() {
        // Replaces the button's click action. A logged-in member takes the loaded coupon.
        // Otherwise the flag is set and the login route opens; the flag is kept through
        // onSaveInstanceState.
        takeButton.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(view: View) {
                if (FeatureFlags.isLoggedIn()) {
                    presenter.apply {
                        // If the coupon has not been loaded yet, the tap does nothing.
                        val c = couponItem
                        if (c != null) {
                            presenter.takeCoupon(c)
                        }
                    }
                } else {
                    presenter.isTakeDirectly = true
                    loginMainRouteWith().navigate(activity, null)
                }
            }
        })
        // The primary style, the take text and the enabled state are applied after the listener,
        // so the button ends up in its default look.
        ColorThemeManager.getInstance().applyPrimaryButtonStyle(takeButton)
        takeButton.setText(StringResources.btn_coupon_take)
        takeButton.isEnabled = true
    }

    override fun showProgress() {
        // Shown on the parent fragment manager with an empty tag.
        loadingDialog.show(parentFragmentManager, "")
    }

    fun openOfflineUse(item: PhpCouponItem) {
        val couponId = presenter.couponId
        // A null user_coupon_id is sent as 0.
        val userCouponId = item.coupon.user_coupon_id ?: 0L
        // The coupon type is fixed to Store, and the verification type comes from the same
        // verificationTypeDef that showTakeButton checks.
        val info = CouponOfflineUseActivityInfo(
            couponId,
            userCouponId,
            CouponType.Store,
            null,
            CouponVerificationType.from(item.shop.verificationTypeDef),
            false,
        )
        // requireContext throws if the fragment is no longer attached.
        val displayData = CouponOfflineUseDisplayData.fromShopCoupon(requireContext(), item)
        couponOfflineUseRoute(CouponOfflineUseActivityArgs(info, displayData))
            .navigate(context, null)
    }

    override fun showError() {
        progressBar.visibility = View.VISIBLE
    }

    override fun showMessage(msg: String) {
        // Shows the message in an alert dialog with no extra action.
        AlertDialogHelper.show(context, msg, null)
    }

    override fun resetView() {
        // Hides progressBar, undoing showError.
        progressBar.visibility = View.GONE
    }

    override fun showEmptyState() {
        // The error title is resolved but not shown; the taken-over text becomes the dialog title.
        attachedActivity.getString(StringIds.dialog_error_title)
        val title = attachedActivity.getString(StringResources.coupon_taked_over_dialog_title)
        val dialog = ErrorDialogFragment()
        // Pressing the dialog's button finishes the host activity, leaving the detail screen.
        dialog.onClickListener = DialogInterface.OnClickListener { _, _ -> activity?.finish() }
        val bundle = Bundle()
        // The dialog gets only a title; the message is put as null.
        bundle.putString("title", title)
        bundle.putString("message", null)
        dialog.arguments = bundle
        dialog.show(attachedActivity.supportFragmentManager, "com.torlanix.dialog.errorDialog")
    }

    override fun showFamilyCoupon() {
        // Only reveals familyDesc; nothing here hides it again.
        familyDesc.visibility = View.VISIBLE
    }

    override fun showUsageLimitReached() {
        // The button itself decides how the limit-reached, unavailable and used states look.
        takeButton.setLimitReachedState()
    }

    override fun showUnavailableState() {
        takeButton.setUnavailableState()
    }

    override fun showUsedState() {
        takeButton.setUsedState()
    }

    /** The member already holds the coupon (a repeated first-download take): its button uses it. */
    override fun showUseButton() {
        // Does nothing until couponItem is loaded. It reuses showTakeButton, so the shop's
        // verification type still decides what the button does.
        presenter.couponItem?.let { showTakeButton(it) }
    }
}

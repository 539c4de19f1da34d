/*
 * Renders a brand O2O block with two custom links, a point label and a barcode entry, and handles
 * each tap according to the member's login state. bind stores the activity and point data, wires
 * the listeners and fills the point label. onResume recomputes the status, refreshes the label and
 * then replays any pending target. When a tap needs a login or member setup, the target is written
 * to TargetStore's SharedPreferences along with the status at that moment. A dialog then sends the
 * member off to log in or set up, and onResume carries out the target once the status has changed
 * to LocationVip.
 */
package com.torlanix.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import api.ApiReturnCode
import app.helper.FeatureFlags
import app.intent.RouteFactory
import app.member.MemberStore
import app.brilavia.BarCodeRenderer
import app.brilavia.MemberType
import app.navigation.AppNavigator
import app.resource.LayoutIds
import resource.StringResources
import app.resource.ViewIds
import app.resources.StringIds
import route.memberZoneSettingRoute
import app.settings.AppConfig
import app.theme.DimensionUtils
import brand.BrandO2OBlock

import analytics.AnalyticsTracker

import com.torlanix.data.model.brand.CustomizeBrandData
import com.torlanix.data.model.brand.OuterPoint
import com.torlanix.web.FamilyWebViewWithControlsFragment

/**
 * memberStatus is computed at construction and again in each onResume, so between resumes it can
 * lag behind a login made elsewhere.
 */
class ShopBrandO2OView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs), BrandO2OBlock {

    internal val group1Text: TextView
    internal val group2Text: TextView
    internal val pointText: TextView
    internal val barcodeImage: ImageView
    internal val memberManager: MemberStore
    /**
     * The NotLogin default is replaced in init as soon as memberManager exists.
     */
    internal var memberStatus: MemberStatus = MemberStatus.NotLogin
    internal val targetStore: TargetStore
    /**
     * Null until bind. A null value, or one with null Data, makes the point label fall back to the
     * generic text.
     */
    internal var outerPoint: OuterPoint? = null
    /**
     * Set by bind. Showing the barcode casts this to FragmentActivity, so bind must have been
     * called with one before a barcode tap or a replayed barcode target.
     */
    internal var activity: Activity? = null

    /**
     * Shared by the barcode image and the point label. The body reads memberManager and
     * targetStore only when tapped, so it does not matter that init assigns them later.
     */
    internal val barcodeClickListener: View.OnClickListener = View.OnClickListener {
            AnalyticsTracker.getInstance().trackGaEventTriple(
                    resources.getString(StringIds.ga_category_o2o_block),
                    resources.getString(StringIds.ga_action_o2o_barcode),
                    resources.getString(StringIds.ga_label_o2o_show_barcode))

            AnalyticsTracker.getInstance().trackCustomEvent(context.getString(StringIds.fa_app_brand_001),
                    null, null, context.getString(StringIds.fa_home), null, null)

            // A stored barcode plus a non-empty barcode type shows the barcode at once, whatever
            // the member status. Only without them does the status decide what happens.
            if (!TextUtils.isEmpty(memberManager.getBarcode()) &&
                    !TextUtils.isEmpty(memberManager.prefs.getString("com.login.member.barcodetype", ""))) {

                BarCodeRenderer().showMemberBarcode(
                        activity as FragmentActivity
                )
                return@OnClickListener
            }

            // NotLogin and Login both save a barcode target with the current status name before
            // prompting. A LocationVip member with no stored barcode gets no action.
            when (memberStatus) {
                ShopBrandO2OView.MemberStatus.NotLogin -> {
                    targetStore.preferences.edit()
                            .putString(TargetStore.pendingTargetMemberStatus, memberStatus.name)
                            .putString(TargetStore.pendingTarget, TargetStore.targetBarcode)
                            .apply()
                    showNotLoginDialog(resources.getString(StringResources.shop_brand_o2o_not_login_msg_point))
                }
                ShopBrandO2OView.MemberStatus.Login -> {
                    targetStore.preferences.edit()
                            .putString(TargetStore.pendingTargetMemberStatus, memberStatus.name)
                            .putString(TargetStore.pendingTarget, TargetStore.targetBarcode)
                            .apply()
                    showLoginDialog(resources.getString(StringResources.shop_brand_o2o_not_setting_msg_point))
                }
                else -> {}
            }
        }

    /**
     * Inflation must come first because findViewById searches the inflated children. memberManager
     * must be set before getMemberStatus, which reads it for a logged-in user.
     */
    init {
        View.inflate(context, LayoutIds.layout_o2o_brand_family, this)
        group1Text = findViewById(ViewIds.brand_o2o_layout_group1_text)
        group2Text = findViewById(ViewIds.brand_o2o_layout_group2_image)
        pointText = findViewById(ViewIds.brand_o2o_layout_point_text)
        barcodeImage = findViewById(ViewIds.brand_o2o_layout_barcode_img)
        memberManager = MemberStore(getContext())
        memberStatus = getMemberStatus()
        targetStore = TargetStore(context)
    }

    /**
     * The status type is compared case-insensitively with LocationVip's name, so any letter case
     * of that name counts as a location VIP.
     */
    private fun getMemberStatus(): MemberStatus {
        if (!FeatureFlags.isLogin()) {
            return MemberStatus.NotLogin
        }
        else if (memberManager.getStatusType().equals(MemberType.LocationVip.getName(), ignoreCase = true)) {
            return MemberStatus.LocationVip
        }
        else {
            return MemberStatus.Login
        }
    }

    override fun bind(
            activity: Activity,
            brandData: CustomizeBrandData,
            outerPoint: OuterPoint?
    ) {
        this.outerPoint = outerPoint
        this.activity = activity

        // The tag holds the localized group name, which handleStatusTarget inserts into the dialog
        // message.
        group1Text.text = brandData.VipMemberCustomLinkGroup01.DisplayText
        group1Text.tag = resources.getString(StringResources.o2o_point)
        group1Text.setOnClickListener(View.OnClickListener {
            AnalyticsTracker.getInstance().trackGaEventTriple(
                    resources.getString(StringIds.ga_category_o2o_block),
                    resources.getString(StringIds.ga_action_o2o_custom),
                    resources.getString(StringIds.ga_label_o2o_group1)
            )

            AnalyticsTracker.getInstance().trackCustomEvent(
                    context.getString(StringIds.fa_app_brand_002),
                    null, null,
                    context.getString(StringIds.fa_home), null,
                    brandData.VipMemberCustomLinkGroup01.Url
            )

            // memberStatus is read at tap time, not at bind time, so a status refreshed by
            // onResume also applies to links wired earlier.
            handleStatusTarget(
                    this@ShopBrandO2OView, memberStatus, brandData.VipMemberCustomLinkGroup01.Url,
                    group1Text.getTag().toString()
            )
        })

        group2Text.text = brandData.VipMemberCustomLinkGroup02.DisplayText
        group2Text.tag = resources.getString(StringResources.o2o_preorder)
        group2Text.setOnClickListener(View.OnClickListener {
            AnalyticsTracker.getInstance().trackGaEventTriple(
                    resources.getString(StringIds.ga_category_o2o_block),
                    resources.getString(StringIds.ga_action_o2o_custom),
                    resources.getString(StringIds.ga_label_o2o_group2)
            )

            AnalyticsTracker.getInstance().trackCustomEvent(
                    context.getString(StringIds.fa_app_brand_003),
                    null, null,
                    context.getString(StringIds.fa_home), null,
                    brandData.VipMemberCustomLinkGroup02.Url
            )

            handleStatusTarget(
                    this@ShopBrandO2OView, memberStatus, brandData.VipMemberCustomLinkGroup02.Url,
                    group2Text.getTag().toString()
            )
        })

        // refreshPoints reads outerPoint, so it has to run after that field is set above.
        refreshPoints()
        barcodeImage.setOnClickListener(barcodeClickListener)
    }

    override fun onResume() {
        // The status is refreshed first, because both the point label and the comparison with the
        // stored status name depend on it.
        memberStatus = getMemberStatus()
        refreshPoints()
        // A target saved before login is only carried out when the member status has changed since then
        if (!targetStore.preferences.getString(TargetStore.pendingTarget, "").equals("")) {
            if (targetStore.preferences.getString(TargetStore.pendingTargetMemberStatus, "")
                            .equals(memberStatus.name)
            ) {
                targetStore.preferences.edit()
                        .putString(TargetStore.pendingTarget, "")
                        .putString(TargetStore.targetUrlValue, "")
                        .putString(TargetStore.pendingTargetMemberStatus, "")
                        .apply()

                return
            }

            // Both values are read before the keys are cleared. The clear happens whatever the
            // status, so a pending target is replayed at most once.
            val pendingTarget = targetStore.preferences.getString(TargetStore.pendingTarget, "")
            val targetUrlValue = targetStore.preferences.getString(TargetStore.targetUrlValue, "")

            targetStore.preferences.edit()
                    .putString(TargetStore.pendingTarget, "")
                    .putString(TargetStore.targetUrlValue, "")
                    .putString(TargetStore.pendingTargetMemberStatus, "")
                    .apply()

            // For example, a logged-out member taps group 1, which saves targetUrl, "NotLogin" and
            // the URL. After logging in as a location VIP, "NotLogin" differs from "LocationVip",
            // so the URL opens here. A Login status only clears the target.
            when (memberStatus) {
                ShopBrandO2OView.MemberStatus.LocationVip -> {
                    if (pendingTarget.equals(TargetStore.targetBarcode) &&
                            !TextUtils.isEmpty(memberManager.getBarcode()) &&
                            !TextUtils.isEmpty(memberManager.prefs.getString("com.login.member.barcodetype", ""))) {

                        BarCodeRenderer().showMemberBarcode(
                                activity as FragmentActivity
                        )
                        return
                    }
                    else if (pendingTarget.equals(TargetStore.targetUrl)) {
                        openUrl(targetUrlValue)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Returns the text size for the point label, in pixels. For a location VIP with a successful
     * (API0001) response, the size shrinks as the number gets longer: 6 or more characters gives
     * 13dp, 5 gives 14dp, and fewer gives 15dp. A location VIP with no usable point data gets 14dp,
     * and other statuses get 11dp.
     */
    private fun getSize(): Int {
        if (memberStatus == MemberStatus.LocationVip) {
            // apply is inline, so the return inside it leaves getSize itself. A return code other
            // than API0001 falls through to the 14dp default below.
            outerPoint?.apply {
                if (ApiReturnCode.from(ReturnCode) == ApiReturnCode.API0001) {
                    // The size bucket uses the length of the digit string. For example, 12345 has
                    // 5 characters and gets 14dp. 1234567 gets 13dp, although refreshPoints shows
                    // the out-of-range text for it.
                    val pointAmount = Data.Point.toString()

                    return if (pointAmount.length >= 6) {
                        dpToPx(13f)
                    }
                    else if (pointAmount.length >= 5) {
                        dpToPx(14f)
                    }
                    else {
                        dpToPx(15f)
                    }
                }
            }
            return dpToPx(14f)
        }
        else {
            return dpToPx(11f)
        }
    }

    /**
     * The value passes through DimensionUtils.dpToPx, and the result is later used as a text size
     * in pixels.
     */
    internal fun dpToPx(fontDp: Float): Int {
        return DimensionUtils.dpToPx(fontDp, context.resources.displayMetrics)
    }

    /**
     * The config check chooses between two routes. The web fragment receives the URL through a
     * Bundle and may get null. AppNavigator.openWebPage is given an empty string in place of null.
     */
    internal fun openUrl(url: String?) {
        if (AppConfig.getPushTokenConfig() == "family") {
            val args = Bundle().apply {
                putString("com.torlanix.extra.url", url)
            }
            AppNavigator.createContentRedirect(FamilyWebViewWithControlsFragment::class.java, args).launch(
                    context
            )
        }
        else {
            AppNavigator.openWebPage(context, url.orEmpty(), false)
        }
    }

    /**
     * Sets the label text from the status and the pixel size from getSize. It then attaches the
     * barcode listener, so tapping the points acts like tapping the barcode.
     */
    internal fun refreshPoints() {
        pointText.text = when (memberStatus) {
            MemberStatus.NotLogin -> context.getString(StringResources.shop_brand_o2o_point_register)
            MemberStatus.Login -> context.getString(StringResources.shop_brand_o2o_point_write_data)
            MemberStatus.LocationVip -> {
                outerPoint
                        ?.Data
                        ?.let { data ->
                            if (data.Point.toString()
                                            .length > 6
                            ) {
                                context.getString(StringResources.shop_brand_o2o_points_out_of_range)
                            }
                            else {
                                context.getString(
                                        StringResources.shop_brand_o2o_points,
                                        data.Point.toString()
                                )
                            }
                        } ?: context.getString(
                        StringResources.shop_brand_o2o_point
                )
            }
            else -> context.getString(StringResources.shop_brand_o2o_point)
        }
        pointText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize().toFloat())
        pointText.setOnClickListener(barcodeClickListener)
    }

    /**
     * The dialog cannot be cancelled and has only a positive button, which opens the member-zone
     * settings route. The target saved before this call waits for onResume.
     */
    internal fun showLoginDialog(promptMsg: String) {
        AlertDialog.Builder(context).apply {
            setPositiveButton(
                    StringResources.ok, DialogInterface.OnClickListener { _, _ ->
                memberZoneSettingRoute().navigate(this@ShopBrandO2OView.context, null)
            })
            setMessage(promptMsg)
            setCancelable(false)
            show()
        }
    }

    /**
     * Same dialog shape as showLoginDialog, but the button opens the main login route.
     */
    internal fun showNotLoginDialog(promptMsg: String) {
        AlertDialog.Builder(context).apply {
            setPositiveButton(
                    StringResources.ok, DialogInterface.OnClickListener { _, _ ->
                RouteFactory.loginMainRoute().navigate(this@ShopBrandO2OView.context, null)
            })
            setMessage(promptMsg)
            setCancelable(false)
            show()
        }
    }

    /**
     * Only changes visibility. Content comes from bind.
     */
    override fun show() {
        setVisibility(View.VISIBLE)
    }

    // Keeps the action a member asked for before logging in, so it can be carried out on return
    internal class TargetStore(context: Context) {
        /**
         * Opened in init under a fixed file name, so each TargetStore, including the one
         * ShopBrandO2OViewPx creates, reads and writes the same keys.
         */
        lateinit var preferences: SharedPreferences

        init {
            preferences = context.getSharedPreferences("com.torlanix.brand.o2o.view.target", Context.MODE_PRIVATE)
        }

        /**
         * pendingTarget holds targetBarcode or targetUrl, and targetUrlValue is written only with
         * targetUrl. pendingTargetMemberStatus holds a MemberStatus name.
         */
        companion object {
            const val pendingTarget = "pending.target"
            const val pendingTargetMemberStatus = "pending.target.member.status.before.login"
            const val targetBarcode = "target.barcode"
            const val targetUrl = "target.url"
            const val targetUrlValue = "target.url.value"
        }
    }

    /**
     * Constants are stored and compared by name, so renaming one would stop saved pending targets
     * from matching it.
     */
    enum class MemberStatus {
        NotLogin,
        Login,
        LocationVip
    }

    companion object {
        const val defaultValue = 0

        @JvmStatic
        internal fun handleStatusTarget(view: ShopBrandO2OView, status: MemberStatus, url: String, groupName: String) {
            when (status) {
                MemberStatus.NotLogin -> {
                    view.targetStore
                            .preferences.edit()
                            .putString(TargetStore.pendingTargetMemberStatus, status.name)
                            .putString(TargetStore.pendingTarget, TargetStore.targetUrl)
                            .putString(TargetStore.targetUrlValue, url)
                            .apply()

                    view.showNotLoginDialog(
                            view.resources
                                    .getString(StringResources.shop_brand_o2o_not_login_msg_group, groupName)
                    )
                }

                MemberStatus.Login -> {
                    view.targetStore
                            .preferences.edit()
                            .putString(TargetStore.pendingTargetMemberStatus, status.name)
                            .putString(TargetStore.pendingTarget, TargetStore.targetUrl)
                            .putString(TargetStore.targetUrlValue, url)
                            .apply()

                    view.showLoginDialog(
                            view.resources
                                    .getString(StringResources.shop_brand_o2o_not_setting_msg_group, groupName)
                    )
                }

                MemberStatus.LocationVip -> {
                    view.openUrl(url)
                }
            }
        }
    }
}

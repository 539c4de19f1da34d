/*
 * Renders a variant of the brand O2O block with a themed background, a custom link, a payment-app
 * shortcut image, a point label and a barcode entry. It reuses ShopBrandO2OView's MemberStatus and
 * TargetStore, so pending targets go to the same SharedPreferences file that view uses. bind
 * stores the activity and points and wires the listeners. Taps made while logged out save a target
 * and go straight to the login route, with no dialog. onResume replays the target once the status
 * has become LocationVip, which is the only status a logged-in member gets here.
 */
package com.torlanix.ui

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import analytics.event.BrandO2OIntentClickListener
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import app.helper.FeatureFlags
import app.intent.RouteFactory
import app.member.MemberStore
import app.brilavia.BarCodeRenderer
import app.resource.LayoutIds
import resource.StringResources
import app.resource.ViewIds
import app.resources.StringIds
import app.route.webRoute
import app.settings.AppConfig
import app.config2.PaymentType
import app.util.AppUtils
import app.theme.ColorThemeManager
import app.dialog.DialogHelper
import brand.BrandO2OBlock

import analytics.AnalyticsTracker

import com.torlanix.base.router.args.PxWebFragmentArgs
import com.torlanix.data.model.brand.CustomizeBrandData
import com.torlanix.data.model.brand.OuterPoint
import com.torlanix.ui.ShopBrandO2OView.MemberStatus
import com.torlanix.ui.ShopBrandO2OView.TargetStore

/**
 * bind must run before taps on the barcode, because showing it casts activity to FragmentActivity.
 */
class ShopBrandO2OViewPx(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs), BrandO2OBlock {

    internal val group1Text: TextView
    internal val group2Image: ImageView
    internal val pointText: TextView
    internal val barcodeImage: ImageView
    internal val memberManager: MemberStore
    internal var memberStatus: MemberStatus = MemberStatus.NotLogin
    internal val targetStore: TargetStore
    /**
     * Null until bind. Without Data the point label shows the barcode prompt text.
     */
    internal var outerPoint: OuterPoint? = null
    internal var activity: Activity? = null

    /**
     * Uses the same stored-barcode shortcut as ShopBrandO2OView. Without it, only a logged-out
     * member gets a saved barcode target and the login route, and other statuses get no action.
     */
    internal val barcodeClickListener: View.OnClickListener = View.OnClickListener {
            AnalyticsTracker.getInstance().trackGaEventTriple(
                    resources.getString(StringIds.ga_category_o2o_block),
                    resources.getString(StringIds.ga_action_o2o_barcode),
                    resources.getString(StringIds.ga_label_o2o_show_barcode))

            AnalyticsTracker.getInstance().trackCustomEvent(context.getString(StringIds.fa_app_brand_001),
                    null, null, context.getString(StringIds.fa_home), null, null)

            if (!TextUtils.isEmpty(memberManager.getBarcode()) &&
                    !TextUtils.isEmpty(memberManager.prefs.getString("com.login.member.barcodetype", ""))) {

                BarCodeRenderer().showMemberBarcode(
                        activity as FragmentActivity
                )
                return@OnClickListener
            }

            when (memberStatus) {
                MemberStatus.NotLogin -> {
                    targetStore
                            .preferences
                            .edit().putString(TargetStore.pendingTargetMemberStatus, memberStatus.name)
                            .putString(TargetStore.pendingTarget, TargetStore.targetBarcode)
                            .apply()
                    RouteFactory.loginMainRoute().navigate(context, null)
                }
                else -> {}
            }
        }

    init {
        View.inflate(context, LayoutIds.layout_o2o_brand_px, this)
        // The theme color is read once at construction; nothing in this class applies it again.
        setBackgroundColor(ColorThemeManager.getInstance().mainThemeColor)
        group1Text = findViewById(ViewIds.brand_o2o_layout_group1_text)
        group2Image = findViewById(ViewIds.brand_o2o_layout_group2_image)
        pointText = findViewById(ViewIds.brand_o2o_layout_point_text)
        barcodeImage = findViewById(ViewIds.brand_o2o_layout_barcode_img)
        memberManager = MemberStore(getContext())
        // Computed after memberManager is assigned, matching the order ShopBrandO2OView uses.
        memberStatus = getMemberStatus()
        targetStore = TargetStore(context)
    }

    private fun getMemberStatus(): MemberStatus {
        return if (!FeatureFlags.isLogin()) {
            MemberStatus.NotLogin
        }
        else {
            // Every logged-in member is treated as a location VIP
            MemberStatus.LocationVip
        }
    }

    override fun bind(
            activity: Activity,
            brandData: CustomizeBrandData,
            outerPoint: OuterPoint?
    ) {
        this.outerPoint = outerPoint
        this.activity = activity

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

            // getMemberStatus here yields only NotLogin or LocationVip. A tap therefore either
            // saves a URL target and opens login, or opens the URL directly.
            when (memberStatus) {
                MemberStatus.NotLogin -> {
                    targetStore.preferences.edit()
                            .putString(TargetStore.pendingTargetMemberStatus, memberStatus.name)
                            .putString(TargetStore.pendingTarget, TargetStore.targetUrl)
                            .putString(TargetStore.targetUrlValue, brandData.VipMemberCustomLinkGroup01.Url).apply()

                    RouteFactory.loginMainRoute().navigate(context, null)
                }

                MemberStatus.LocationVip -> {
                    // The fragment is named by its class-name string and receives the URL through
                    // the bundle built by PxWebFragmentArgs.
                    webRoute(
                            PxWebFragmentArgs(brandData.VipMemberCustomLinkGroup01.Url).toBundle(),
                            "com.torlanix.base.router.args.PxWebWithControlFragment"
                    ).navigate(context, null)
                }

                else -> {}
            }
        })

        // Does not depend on member status. It opens the PXPay app when it is installed at the
        // configured minimum version, and otherwise shows a download dialog.
        group2Image.setOnClickListener {
            AnalyticsTracker.getInstance().trackGaEventTriple(
                    resources.getString(StringIds.ga_category_o2o_block),
                    resources.getString(StringIds.ga_action_o2o_custom),
                    resources.getString(StringIds.ga_label_o2o_group2)
            )

            AnalyticsTracker.getInstance().trackCustomEvent(
                    context.getString(StringIds.fa_app_brand_003),
                    null, null,
                    context.getString(StringIds.fa_home), null, null
            )

            // Requires AppConfig to hold a PXPay entry, since each !! throws if the lookup returns
            // null.
            val packageName = AppConfig.findItemByEnum(PaymentType.PXPay)!!.packageName
            val minVersion = AppConfig.findItemByEnum(PaymentType.PXPay)!!.minSupportVersion

            if (AppUtils.isAppInstalled(context, minVersion, packageName)) {
                val componentName = ComponentName(
                        packageName,
                        AppConfig.findItemByEnum(PaymentType.PXPay)!!.activityName
                )
                // An explicit component plus FLAG_ACTIVITY_NEW_TASK, which Android requires when
                // an activity is started from a non-Activity context.
                val intent =
                        Intent().setComponent(componentName).setAction(Intent.ACTION_VIEW).setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK
                        )
                context.startActivity(intent)
            }
            else {
                // Points at the market details page for the same package. It is handed, with this
                // view, to BrandO2OIntentClickListener as the dialog's positive action, and the
                // second listener only dismisses.
                val intent = Intent().setAction(Intent.ACTION_VIEW).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .setData(Uri.parse("market://details?id=$packageName"))

                DialogHelper
                        .showDialog(
                                context,
                                null,
                                String.format(
                                        context.getString(StringResources.shop_brand_o2o_app_not_install_message),
                                        AppConfig.findItemByEnum(PaymentType.PXPay)!!.displayName
                                ),
                                BrandO2OIntentClickListener(this, intent),
                                context.getString(StringResources.shop_brand_o2o_app_not_install_download),
                                DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                        )
                        .show()
            }
        }

        // Runs after outerPoint is assigned above, because the label text depends on it.
        refreshPointText()
        barcodeImage.setOnClickListener(barcodeClickListener)
    }

    /**
     * Unlike ShopBrandO2OView.refreshPoints, this keeps the text size from the layout. A
     * LocationVip member with more than 6 point characters, for example 1234567, gets the
     * out-of-range text.
     */
    internal fun refreshPointText() {
        pointText.text = when (memberStatus) {
            MemberStatus.NotLogin -> context.getString(StringResources.shop_brand_o2o_point_join_now)
            MemberStatus.LocationVip -> {
                outerPoint?.Data?.let {
                    if (it.Point.toString().length > 6) {
                        context.getString(StringResources.shop_brand_o2o_points_out_of_range)
                    }
                    else {
                        context.getString(StringResources.shop_brand_o2o_points, it.Point.toString())
                    }
                } ?: context.getString(StringResources.shop_brand_o2o_point_barcode)
            }
            else -> context.getString(StringResources.shop_brand_o2o_point_barcode)
        }
        pointText.setOnClickListener(barcodeClickListener)
    }

    /**
     * Follows the same replay rules as ShopBrandO2OView.onResume, but a URL target opens through
     * the PxWebWithControlFragment route instead of openUrl.
     */
    override fun onResume() {
        memberStatus = getMemberStatus()
        refreshPointText()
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

            // Both values are read before the clear below, and the clear happens for either
            // status, so a target is replayed at most once. For example, a barcode tap saved while
            // logged out shows the barcode here after login, if barcode data is stored.
            val pendingTarget = targetStore.preferences.getString(TargetStore.pendingTarget, "")
            val targetUrlValue = targetStore.preferences.getString(TargetStore.targetUrlValue, "")
            targetStore.preferences.edit()
                    .putString(TargetStore.pendingTarget, "")
                    .putString(TargetStore.targetUrlValue, "")
                    .putString(TargetStore.pendingTargetMemberStatus, "")
                    .apply()

            when (memberStatus) {
                MemberStatus.LocationVip -> {
                    if (pendingTarget.equals(TargetStore.targetBarcode) &&
                            !TextUtils.isEmpty(memberManager.getBarcode()) &&
                            !TextUtils.isEmpty(memberManager.prefs.getString("com.login.member.barcodetype", ""))) {

                        // Casts the activity passed to bind, so that call must have supplied a
                        // FragmentActivity.
                        BarCodeRenderer().showMemberBarcode(
                                activity as FragmentActivity
                        )
                        return
                    }
                    else if (pendingTarget.equals(TargetStore.targetUrl)) {

                        // orEmpty because SharedPreferences.getString is typed as nullable.
                        webRoute(
                                PxWebFragmentArgs(targetUrlValue.orEmpty()).toBundle(),
                                "com.torlanix.base.router.args.PxWebWithControlFragment"
                        ).navigate(context, null)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Only changes visibility. Content comes from bind.
     */
    override fun show() {
        setVisibility(View.VISIBLE)
    }

    companion object {
        const val defaultValue = 0
    }
}

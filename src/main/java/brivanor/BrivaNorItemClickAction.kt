/*
 * Handles a tap on a member-zone menu entry by switching on its type and opening a screen or
 * dialog, or posting an event to the view model. The body runs inside with(fragment), so activity,
 * viewModel, getString and the fragment managers all belong to the host fragment. Many branches
 * first log a three-part analytics event and then act. The open-card and birthday present branches
 * do not navigate themselves. They post events to the view model for its observers to handle.
 * Types not listed fall into an empty else and do nothing.
 */
package brivanor

import analytics.AnalyticsTracker
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.action.ContentFragmentLaunchAction
import app.dialog.AlertDialogHelper
import app.member2.MemberEvent
import app.zenmetix.CouponType2
import app.zenmetix.RegistrationSettingHelper
import app.intent.RouteFactory
import app.lanbetro.BrivaNorViewHolder
import app.login.api.MemberBindingService
import app.member2.ShowPresentErrorDialog
import app.navigation.AppNavigator
import app.resource.StringResources
import app.resources.StringIds
import app.route.webRoute
import app.route.webRouteByUrl
import app.router.memberLoyaltyPointRoute
import app.router.webViewContentRoute
import app.routing.RouteDestinationIds
import app.settings.AppConfig
import app.settings.TextSizeUnit
import com.torlanix.base.router.args.PxWebFragmentArgs
import com.torlanix.base.router.args.QuestionInsertFragmentArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.base.views.dialog.ErrorDialogFragment
import com.torlanix.brivanor.BrivaNorChangePasswordFragment
import com.torlanix.brivanor.barcode.einvoicecarrier.UpdateEInvoiceCarrierDialog
import com.torlanix.brivanor.v2.level.MemberLevelFragment
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.referee.EmployeeReferralCodePopup
import com.torlanix.reward.RewardPointListFragment
import com.torlanix.shopinformation.ShopInformationTabFragment
import com.torlanix.web.CosmedWebViewWithControlsFragment
import com.torlanix.web.FamilyWebViewWithControlsFragment
import com.torlanix.web.MyCreditCardsFragment
import com.torlanix.web.MyInvoiceBooksFragment
import app.memberzoneitem.MemberMenu
import app.memberzoneitem.MemberMenu.MemberMenuItem.*

internal class BrivaNorItemClickAction(private val fragment: BrivaNorFragmentV3) : (MemberMenu) -> Unit {

    // The class implements the function type (MemberMenu) -> Unit, so an instance can be passed
    // wherever such a click handler is expected. Each branch reads only the parts of params it
    // needs: displayLink for the link entries and vipMemberDataRoot for the other-info entry.
    override fun invoke(params: MemberMenu): Unit = with(fragment) {
        when (params.type) {
            LoyaltyPoint -> {
                RouteFactory.memberLoyaltyPointRoute().navigate(activity, null)
            }
            PribeBexExchange -> {
                // This destination is found by resource id through the router rather than through
                // a factory function.
                NyRouter.findRouteByResId(RouteDestinationIds.routingPribeBexExchangeListActivity)
                        .navigate(activity, null)
            }
            NonVIPOpenCard -> {
                // The tap is logged before the dialog appears, so it is counted whatever the user
                // then does in the dialog.
                AnalyticsTracker.instance.trackGaEventTriple(
                        this.getString(StringIds.ga_category_ui_action),
                        this.getString(StringIds.ga_action_member),
                        this.getString(StringIds.ga_label_open_card_button_missing_data))
                // The fragment must be attached here; with no activity the !! throws a
                // NullPointerException.
                val activity = this.activity!!
                activity.getString(StringIds.dialog_error_title)
                val message = activity.getString(StringResources.membercard_opencard_notice)
                // The 0 is passed through to the listener unchanged; its meaning is decided by
                // BrivaNorItemDialogClickListener.
                val clickListener = BrivaNorItemDialogClickListener(this, 0)
                // The notice is shown on the activity's fragment manager under a fixed tag. The
                // title argument is an empty string, so only the notice message carries text.
                val fragmentManager = activity.supportFragmentManager
                val errorDialog = ErrorDialogFragment()
                errorDialog.onClickListener = clickListener
                val args = Bundle()
                args.putString("title", "")
                args.putString("message", message)
                errorDialog.arguments = args
                errorDialog.show(fragmentManager, "com.torlanix.dialog.errorDialog")
            }

            OpenCard -> {
                AnalyticsTracker.instance.trackGaEventTriple(
                        this.getString(StringIds.ga_category_ui_action),
                        this.getString(StringIds.ga_action_member),
                        this.getString(StringIds.ga_label_open_card_button_information_already))

                val viewModel = this.viewModel
                // The status holder is read at tap time, so the present status loaded most
                // recently decides the outcome.
                val brivaNorData = viewModel.repo.statusHolder
                // A source id that is not a number falls back to 0
                val sourceId = try {
                    // Integer.valueOf(null) also throws NumberFormatException, so a missing
                    // presentStatusSecond, Data or SourceId gives 0 too. For example, "123" gives
                    // 123, and "abc" or null gives 0.
                    Integer.valueOf(brivaNorData.presentStatusSecond?.Data?.SourceId)
                } catch (e: NumberFormatException) {
                    0
                }
                val sourceType: String? = brivaNorData.presentStatusSecond?.Data?.SourceType
                // The type string must equal CouponType2.Coupon.toString() or
                // CouponType2.ECoupon.toString() exactly. A null or unrecognised type matches
                // neither and reaches the error step.
                if (sourceType == CouponType2.Coupon.toString()) {
                    // Navigation is not done here: the event goes to memberPersonalInfoWrapper for
                    // whoever observes it. The Int id is widened to Long.
                    viewModel.memberPersonalInfoWrapper.postValue(MemberEvent.GoToCouponDetailPage(sourceId.toLong()))
                } else if (sourceType == CouponType2.ECoupon.toString()) {
                    viewModel.memberPersonalInfoWrapper.postValue(MemberEvent.GoToCouponProductPage(sourceId.toLong()))
                } else {
                    // No coupon page can be chosen, so a present error step with an empty message
                    // is posted instead.
                    viewModel.brivaNorFlowSteps.postValue(ShowPresentErrorDialog(""))
                }
            }
            // Same parsing as the open-card present, but an ECoupon opens the collected
            // coupon list and ignores the parsed id.
            Birthday -> {
                AnalyticsTracker.instance.trackGaEventTriple(
                        this.getString(StringIds.ga_category_ui_action),
                        this.getString(StringIds.ga_action_member),
                        this.getString(StringIds.ga_label_birthday_present_has_data))

                val viewModel = this.viewModel
                val brivaNorData = viewModel.repo.statusHolder
                // A source id that is not a number falls back to 0
                val sourceId = try {
                    // This branch reads presentStatusThird, whereas the open-card branch reads
                    // presentStatusSecond.
                    Integer.valueOf(brivaNorData.presentStatusThird?.Data?.SourceId)
                } catch (e: NumberFormatException) {
                    0
                }
                val sourceType: String? = brivaNorData.presentStatusThird?.Data?.SourceType
                if (sourceType == CouponType2.Coupon.toString()) {
                    viewModel.memberPersonalInfoWrapper.postValue(MemberEvent.GoToCouponDetailPage(sourceId.toLong()))
                } else if (sourceType == CouponType2.ECoupon.toString()) {
                    // The parsed id is not used here. With SourceId "42" and type ECoupon, the
                    // user still lands on the whole collected coupon list.
                    viewModel.memberPersonalInfoWrapper.postValue(MemberEvent.GoToCollectedCouponList)
                } else {
                    viewModel.brivaNorFlowSteps.postValue(ShowPresentErrorDialog(""))
                }
            }

            RewardPoint -> {
                AnalyticsTracker.instance.trackGaEventTriple(
                        this.getString(StringIds.ga_category_ui_action),
                        this.getString(StringIds.ga_action_member),
                        this.getString(StringIds.ga_label_reward_point))
                val activity = this.activity
                val args = Bundle()
                // The bundle is empty, so the reward point list is launched with no arguments.
                val action = ContentFragmentLaunchAction.forTarget(RewardPointListFragment::class.java).also { it.arguments = args }
                action.launch(activity)
            }
            RegularOrder -> {
                // The route is built from a fixed string key, and no arguments are added.
                webRouteByUrl("com.torlanix.base.router.args.RegularOrderFragment")
                        .navigate(activity, null)
            }
            EInvoiceCarrier -> {
                // The listener holds the host fragment and is set before show, so it is in place
                // before the dialog can call it. requireActivity throws IllegalStateException when
                // the fragment is detached.
                UpdateEInvoiceCarrierDialog().also { it.listener = EInvoiceCarrierCallback(fragment) }
                        .show(requireActivity().supportFragmentManager, "UpdateEInvoiceCarrierDialog")
            }
            LevelDescription -> {
                // This takes the current tier snapshot without waiting. If crmMemberTier has no
                // value yet, tierData, cardData and the description are all null, and the level
                // screen receives null arguments.
                val value = fragment.viewModel.crmMemberTier.value

                val activity = this.activity
                val tierData = value?.crmMemberTierData?.Data
                val cardData = value?.crmShopMemberCard?.Data
                val memberTierDescription = value?.memberTierCalculateDescription

                val args = Bundle()
                args.putParcelable("CrmMemberTier", tierData)
                args.putParcelable("CrmShopMemberCardData", cardData)
                args.putString("MemberTierCalculateDescription", memberTierDescription)
                val action = ContentFragmentLaunchAction.forTarget(MemberLevelFragment::class.java).also { it.arguments = args }
                action.launch(activity)
            }
            EmployeeReferralCodeInfo -> {
                // The employee name, code and referral code are read from the status holder's
                // cache at tap time and passed to the popup as string arguments.
                val referralInfo = viewModel.repo.statusHolder.cache
                val employeeName = referralInfo.employeeName
                val employeeCode = referralInfo.employeeCode
                val employeeReferralCode = referralInfo.employeeReferralCode
                val popup = EmployeeReferralCodePopup()
                val args = Bundle()
                args.putString("arg_employee_name", employeeName)
                args.putString("arg_employee_code", employeeCode)
                args.putString("arg_employee_referral_code", employeeReferralCode)
                popup.arguments = args
                // This uses the fragment's parent fragment manager, unlike the error and logout
                // dialogs, which use the activity's manager.
                popup.show(parentFragmentManager, "EmployeeReferralCodePopup")
            }
            ShopQA -> {
                // The web-view content route receives a fixed destination key wrapped in
                // WebActivityArgs.
                RouteFactory.webViewContentRoute(WebActivityArgs("com.torlanix.base.router.args.ShoppingGuideFragment"))
                        .navigate(activity, null)
            }
            LocationBook -> {
                val requestIntent = webRouteByUrl("com.torlanix.base.router.args.MyLocationBooksFragment")
                requestIntent.navigate(activity, null)
            }
            Invoice -> {
                val activity = this.activity
                // Invoice books and credit cards are both opened through a content redirect with
                // an empty bundle.
                AppNavigator.createContentRedirect(MyInvoiceBooksFragment::class.java, Bundle()).launch(activity)
            }
            CreditCardCommon -> {
                val activity = this.activity
                AppNavigator.createContentRedirect(MyCreditCardsFragment::class.java, Bundle()).launch(activity)
            }
            ChangePassword -> {
                // This takes the first MemberBindingService among the holder's services; first()
                // throws NoSuchElementException if none is registered.
                val account = module.AnalyticsHolder.getServices().filterIsInstance<MemberBindingService>().first().getLoginManager2()
                // The login kinds are checked in this order and only the first match acts. An
                // account that matches none of them gets no response to the tap.
                if (account.isTorlanixLogin()) {
                    val activity = this.activity
                    val args = Bundle()
                    val action = ContentFragmentLaunchAction.forTarget(BrivaNorChangePasswordFragment::class.java).also { it.arguments = args }
                    action.launch(activity)
                }
                else if (account.isLineLogin()) {
                    // For this login kind no password screen opens. The dialog only explains why,
                    // and its click handler does nothing further.
                    AlertDialogHelper.showTitledDialog(
                            activity,
                            getString(StringResources.brivanor_cant_change_password),
                            getString(StringResources.brivanor_change_password_line_alert)) { dialog, which ->
                    }
                }
                else if (account.isFacebookLogin()) {
                    // Confirming only closes the dialog, because the positive-button handler is
                    // empty. The same pattern is used for third-party logins below.
                    AlertDialog.Builder(requireActivity())
                            .setTitle(getString(StringResources.brivanor_cant_change_password))
                            .setMessage(getString(StringResources.brivanor_change_password_fb_alert))
                            .setPositiveButton(getString(StringIds.login_process_confirm)) { dialog, which ->
                            }.show()
                }
                else if (account.isThirdPartyLogin()) {
                    AlertDialog.Builder(requireActivity())
                            .setTitle(getString(StringResources.brivanor_cant_change_password))
                            .setMessage(getString(StringResources.brivanor_change_password_thirdparty_alert))
                            .setPositiveButton(getString(StringIds.login_process_confirm)) { dialog, which ->
                            }.show()
                }
            }
            Logout -> {
                // The fragment must be attached here as well; with no activity the !! throws.
                val activity = this.activity!!
                val message = activity.getString(StringResources.user_confirm_logout)
                // Only the confirm button gets a listener, DialogClickListener with 0; the
                // negative listener is set to null below, so Cancel triggers no action.
                val positiveListener = DialogClickListener(this, 0)
                val positiveText = activity.getString(StringResources.ok)
                val negativeText = activity.getString(StringResources.cancel)
                val fragmentManager = activity.supportFragmentManager
                val alertDialog = AlertDialogFragment()
                val args = Bundle()
                args.putString("title", null)
                args.putString("message", message)
                // The arguments request a non-cancelable dialog, so the user is expected to pick
                // one of the two buttons.
                args.putBoolean("cancelable", false)
                args.putString("positiveButtonText", positiveText)
                args.putString("negativeButtonText", negativeText)
                alertDialog.arguments = args
                alertDialog.positiveListener = positiveListener
                alertDialog.negativeListener = null
                alertDialog.show(fragmentManager, "com.torlanix.dialogs.alertDialog")
            }
            VipMemberDisplayLink -> {
                // The same URL is opened in a different way depending on AppConfig.textSizeUnit.
                // Any unit not matched below does nothing.
                val customLink = params.displayLink.url
                when (AppConfig.textSizeUnit) {
                    TextSizeUnit.FAMILY -> {
                        val activity = this.activity
                        // FAMILY and COSMED both pass the URL under the same extra key, but to
                        // different web-view fragments.
                        val webUrl = customLink
                        val args = Bundle()
                        args.putString("com.torlanix.extra.url", webUrl)
                        AppNavigator.createContentRedirect(FamilyWebViewWithControlsFragment::class.java, args).launch(activity)
                    }
                    TextSizeUnit.PX -> {
                        val im: String = customLink
                        // PX wraps the URL in PxWebFragmentArgs and navigates by route key instead
                        // of a content redirect.
                        val args = PxWebFragmentArgs(im).toBundle()
                        val intent = webRoute(args,"com.torlanix.base.router.args.PxWebWithControlFragment")
                        intent.navigate(activity, null)
                    }
                    TextSizeUnit.COSMED -> {
                        val activity = this.activity
                        val webUrl = customLink
                        val args = Bundle()
                        args.putString("com.torlanix.extra.url", webUrl)
                        AppNavigator.createContentRedirect(CosmedWebViewWithControlsFragment::class.java, args).launch(activity)
                    }
                    TextSizeUnit.NONE -> {
                        // NONE hands the URL straight to AppNavigator.openWebPage.
                        AppNavigator.openWebPage(activity, customLink, false)
                    }
                    else -> {
                    }
                }
            }
            CosmedVipMemberDisplayLink -> {
                val activity = this.activity
                // This entry always opens the Cosmed web view, whatever textSizeUnit is set,
                // unlike VipMemberDisplayLink.
                val webUrl = params.displayLink.url
                val args = Bundle()
                args.putString("com.torlanix.extra.url", webUrl)
                AppNavigator.createContentRedirect(CosmedWebViewWithControlsFragment::class.java, args).launch(activity)
            }
            VipMemberOtherInfo -> {
                // If vipMemberDataRoot is null, null is passed to buildConsumeInfoList, and the
                // consume record screen gets whatever that returns.
                AppNavigator.openMemberConsumeRecord(
                        activity, BrivaNorViewHolder.buildConsumeInfoList(params.vipMemberDataRoot?.datum), null, this.getString(StringResources.brivanor_member_other_info))
            }

            Question -> {
                val args = QuestionInsertFragmentArgs().toBundle()
                val intent = webRoute(args,"com.torlanix.base.router.args.QuestionInsert")
                intent.navigate(activity, null)
            }
            ContactUs -> {
                val bundle = Bundle()
                // The default tab argument opens the shop information tabs on the customer service
                // tab.
                bundle.putString("shop_information_default_tab", "shop_information_type_customer_service")
                val action = ContentFragmentLaunchAction.forTarget(ShopInformationTabFragment::class.java).also { it.arguments = bundle }
                action.launch(activity)
            }

            MemberInfo -> {
                // statusTypeDef stays null when vipMemberDataRoot, datum or vipMember is missing,
                // and that null is what isNormalType receives.
                var statusTypeDef: String? = null
                fragment.viewModel.repo.statusHolder.vipMemberDataRoot?.datum?.vipMember?.let { statusTypeDef = it.statusTypeDef }
                // Only the analytics label differs. A non-normal type logs the information_already
                // label and a normal type logs the missing_data label; both then open the same VIP
                // page.
                if (!RegistrationSettingHelper.isNormalType(statusTypeDef)) {
                    AnalyticsTracker.instance.trackGaEventTriple(
                            this.getString(StringIds.ga_category_ui_action),
                            this.getString(StringIds.ga_action_member),
                            this.getString(StringIds.ga_label_member_button_information_already))
                } else {
                    AnalyticsTracker.instance.trackGaEventTriple(
                            this.getString(StringIds.ga_category_ui_action),
                            this.getString(StringIds.ga_action_member),
                            this.getString(StringIds.ga_label_member_button_missing_data))
                }
                fragment.gotoTaiwanMobileVipPage()
            }
            MemberRight -> {
                val viewModel = fragment.viewModel
                // Without loaded VIP member data the tap is ignored, and no benefits event is
                // posted.
                if (viewModel.repo.statusHolder.vipMemberDataRoot != null) {
                    viewModel.memberPersonalInfoWrapper.postValue(MemberEvent.GoToVipMemberBenefits)
                }
            }
            else -> {
            }
        }
    }
}

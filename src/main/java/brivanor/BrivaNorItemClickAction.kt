package brivanor

import account.AnalyticsHolder
import analytics.AnalyticsTracker
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.action.ContentFragmentLaunchAction
import app.dialog.AlertDialogHelper
import app.livedata.emitEvent
import app.member2.MemberEvent
import app.zenmetix.CouponType2
import app.zenmetix.RegistrationSettingHelper
import app.brilavia.BarCodeRenderer
import app.navigation.AppNavigator
import app.resource.StringResources
import app.resources.StringIds
import app.route.rewardPointRedemptionRoute
import app.route.webRoute
import app.router.RouteFactory
import app.routing.RouteDestinationIds
import app.settings.AppConfig
import app.settings.TextSizeUnit
import com.torlanix.base.router.args.PxWebFragmentArgs
import com.torlanix.base.router.args.QuestionInsertFragmentArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.base.views.dialog.ErrorDialogFragment
import com.torlanix.brivanor.BrivaNorChangePasswordFragment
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
import gson.GsonHolder
import menu.MemberMenu
import menu.MemberMenu.MenuType.*

internal class BrivaNorItemClickAction(private val fragment: BrivaNorFragmentV3) : (MemberMenu) -> Unit {

    // Dispatches one member menu tap by its type; types not listed here do nothing. Runs with the
    // fragment as receiver, so activity, getString and viewModel resolve on it.
    override fun invoke(params: MemberMenu): Unit = with(fragment) {
        when (params.type) {
            REWARD_POINT_REDEMPTION -> {
                rewardPointRedemptionRoute().requestInto(activity, null)
            }
            EXCHANGE_LIST -> {
                NyRouter.findRouteByResId(RouteDestinationIds.routingPribeBexExchangeListActivity)
                        .requestInto(activity, null)
            }
            MEMBER_RECEIVE_NOT_OPEN_CARD -> {
                AnalyticsTracker.instance.trackGaEventTriple(
                        this.getString(StringIds.ga_category_ui_action),
                        this.getString(StringIds.ga_action_member),
                        this.getString(StringIds.ga_label_open_card_button_missing_data))
                // Force-unwrapped because the dialog needs the activity's fragment manager; a tap
                // after the fragment detaches throws here.
                val activity = this.activity!!
                // The looked-up title is discarded; the dialog below is given an empty title
                // instead.
                activity.getString(StringIds.dialog_error_title)
                val message = activity.getString(StringResources.membercard_opencard_notice)
                // The 0 is passed through to the listener unchanged; its meaning is decided by
                // BrivaNorItemDialogClickListener.
                val clickListener = BrivaNorItemDialogClickListener(this, 0)
                val fragmentManager = activity.supportFragmentManager
                val errorDialog = ErrorDialogFragment()
                errorDialog.onClickListener = clickListener
                val args = Bundle()
                args.putString("title", "")
                args.putString("message", message)
                errorDialog.arguments = args
                // The tag lets the fragment manager find this dialog again by name.
                errorDialog.show(fragmentManager, "com.torlanix.dialog.errorDialog")
            }

            MEMBER_RECEIVE_BIRTHDAY_PRESENT_HAS_OPEN_CARD -> {
                AnalyticsTracker.instance.trackGaEventTriple(
                        this.getString(StringIds.ga_category_ui_action),
                        this.getString(StringIds.ga_action_member),
                        this.getString(StringIds.ga_label_open_card_button_information_already))

                val viewModel = this.viewModel
                val brivaNorData = viewModel.repo.data
                // A source id that is not a number falls back to 0
                val sourceId = try {
                    Integer.valueOf(brivaNorData.openCardPresent.Data.SourceId)
                } catch (e: NumberFormatException) {
                    0
                }
                val sourceType: String = brivaNorData.openCardPresent.Data.SourceType
                // Source type is matched against the enum's string form; anything else, including
                // a differently cased name, counts as unsupported.
                if (sourceType == CouponType2.Coupon.toString()) {
                    // Widened to Long because the coupon detail events carry Long ids; for example
                    // "123" becomes 123L.
                    viewModel.memberEvent.postValue(MemberEvent.CouponDetail(sourceId.toLong()))
                } else if (sourceType == CouponType2.ECoupon.toString()) {
                    viewModel.memberEvent.postValue(MemberEvent.ECouponDetail(sourceId.toLong()))
                } else {
                    emitEvent(viewModel.unsupportedSourceTypeEvent)
                }
            }
            // Same parsing as the open-card present, but an ECoupon opens the birthday-present
            // view and ignores the parsed id.
            MEMBER_RECEIVE_BIRTHDAY_PRESENT_WITH_OPEN_CARD -> {
                AnalyticsTracker.instance.trackGaEventTriple(
                        this.getString(StringIds.ga_category_ui_action),
                        this.getString(StringIds.ga_action_member),
                        this.getString(StringIds.ga_label_birthday_present_has_data))

                val viewModel = this.viewModel
                val brivaNorData = viewModel.repo.data
                // A source id that is not a number falls back to 0
                val sourceId = try {
                    Integer.valueOf(brivaNorData.birthdayPresent.Data.SourceId)
                } catch (e: NumberFormatException) {
                    0
                }
                val sourceType: String = brivaNorData.birthdayPresent.Data.SourceType
                if (sourceType == CouponType2.Coupon.toString()) {
                    viewModel.memberEvent.postValue(MemberEvent.CouponDetail(sourceId.toLong()))
                } else if (sourceType == CouponType2.ECoupon.toString()) {
                    // The id is not passed, so a fallback of 0 has no effect in this branch.
                    viewModel.memberEvent.postValue(MemberEvent.BirthdayPresentECoupon)
                } else {
                    emitEvent(viewModel.unsupportedSourceTypeEvent)
                }
            }

            REWARD_POINT -> {
                AnalyticsTracker.instance.trackGaEventTriple(
                        this.getString(StringIds.ga_category_ui_action),
                        this.getString(StringIds.ga_action_member),
                        this.getString(StringIds.ga_label_reward_point))
                val activity = this.activity
                val args = Bundle()
                // An empty Bundle is still passed so the launched fragment always receives
                // non-null arguments.
                val action = ContentFragmentLaunchAction.forTarget(RewardPointListFragment::class.java).withArgs(args)
                action.launch(activity)
            }
            REGULAR_ORDER -> {
                RouteFactory.makeRequestIntentByRouterPath("com.torlanix.base.router.args.RegularOrderFragment")
                        .requestInto(activity, null)
            }
            MY_E_INVOICE -> {
                // The callback holds this fragment so the chosen carrier can be handed back to it.
                BarCodeRenderer().show(activity, EInvoiceCarrierCallback(this))
            }
            MY_MEMBER_LEVEL -> {
                // The tier may not be loaded yet; then all three values are null and the level
                // screen gets null extras.
                val value = fragment.viewModel.crmMemberTier.value

                val activity = this.activity
                val tierData = value?.crmMemberTierData?.Data
                val cardData = value?.crmShopMemberCard?.Data
                val memberTierDescription = value?.memberTierCalculateDescription

                val args = Bundle()
                args.putParcelable("CrmMemberTier", tierData)
                args.putParcelable("CrmShopMemberCardData", cardData)
                args.putString("MemberTierCalculateDescription", memberTierDescription)
                val action = ContentFragmentLaunchAction.forTarget(MemberLevelFragment::class.java).withArgs(args)
                action.launch(activity)
            }
            EMPLOYEE_RECOMMEND_CODE -> {
                val referralInfo = params.employeeReferralInfoWrapper
                val employeeName = referralInfo.employeeName
                val employeeCode = referralInfo.employeeCode
                val employeeReferralCode = referralInfo.employeeReferralCode
                val popup = EmployeeReferralCodePopup()
                val args = Bundle()
                args.putString("arg_employee_name", employeeName)
                args.putString("arg_employee_code", employeeCode)
                args.putString("arg_employee_referral_code", employeeReferralCode)
                popup.arguments = args
                // Shown through parentFragmentManager, so the popup belongs to the same host as
                // this fragment, not the activity.
                popup.show(parentFragmentManager, "EmployeeReferralCodePopup")
            }
            SHOPPING_GUIDE -> {
                webRoute(WebActivityArgs("com.torlanix.base.router.args.ShoppingGuideFragment"))
                        .requestInto(activity, null)
            }
            MY_LOCATION_BOOK -> {
                val requestIntent = RouteFactory.makeRequestIntentByRouterPath("com.torlanix.base.router.args.MyLocationBooksFragment")
                requestIntent.requestInto(activity, null)
            }
            MY_INVOICE_BOOK -> {
                val activity = this.activity
                AppNavigator.createContentRedirect(MyInvoiceBooksFragment::class.java, Bundle()).launch(activity)
            }
            MY_CREDIT_CARD -> {
                val activity = this.activity
                AppNavigator.createContentRedirect(MyCreditCardsFragment::class.java, Bundle()).launch(activity)
            }
            CHANGE_PASSWORD -> {
                // Only normal-login accounts reach the change-password screen; LINE, Facebook and
                // third-party logins get an explanation dialog, and any other login type gets no
                // response.
                if (AnalyticsHolder.getInstance().account.isNormalLogin) {
                    val activity = this.activity
                    val args = Bundle()
                    val action = ContentFragmentLaunchAction.forTarget(BrivaNorChangePasswordFragment::class.java).withArgs(args)
                    action.launch(activity)
                }
                else if (AnalyticsHolder.getInstance().account.isLineLogin) {
                    // The empty lambda only closes the dialog; no follow-up action runs.
                    AlertDialogHelper.showTitledDialog(
                            activity,
                            getString(StringResources.brivanor_cant_change_password),
                            getString(StringResources.brivanor_change_password_line_alert)) { dialog, which ->
                    }
                }
                else if (AnalyticsHolder.getInstance().account.isFacebookLogin) {
                    AlertDialog.Builder(requireActivity())
                            .setTitle(getString(StringResources.brivanor_cant_change_password))
                            .setMessage(getString(StringResources.brivanor_change_password_fb_alert))
                            .setPositiveButton(getString(StringIds.login_process_confirm)) { dialog, which ->
                            }.show()
                }
                else if (AnalyticsHolder.getInstance().account.isThirdPartyLogin) {
                    AlertDialog.Builder(requireActivity())
                            .setTitle(getString(StringResources.brivanor_cant_change_password))
                            .setMessage(getString(StringResources.brivanor_change_password_thirdparty_alert))
                            .setPositiveButton(getString(StringIds.login_process_confirm)) { dialog, which ->
                            }.show()
                }
            }
            LOGOUT -> {
                // Force-unwrapped for the same reason as the open-card dialog: the confirm dialog
                // needs the activity's fragment manager.
                val activity = this.activity!!
                val message = activity.getString(StringResources.user_confirm_logout)
                val positiveListener = BrivaNorLogoutClickListener(this, 0)
                val positiveText = activity.getString(StringResources.ok)
                val negativeText = activity.getString(StringResources.cancel)
                val fragmentManager = activity.supportFragmentManager
                val alertDialog = AlertDialogFragment()
                val args = Bundle()
                // A null title is put on purpose so the dialog is shown without a title row.
                args.putString("title", null)
                args.putString("message", message)
                // Not cancelable, so the user must choose OK or Cancel; back and outside taps do
                // nothing.
                args.putBoolean("cancelable", false)
                args.putString("positiveButtonText", positiveText)
                args.putString("negativeButtonText", negativeText)
                alertDialog.arguments = args
                alertDialog.positiveListener = positiveListener
                // Cancel only dismisses the dialog; only the positive listener logs out.
                alertDialog.negativeListener = null
                alertDialog.show(fragmentManager, "com.torlanix.dialogs.alertDialog")
            }
            VIP_LINK -> {
                val groupName = params.memberGroup.groupName
                // The configured variant picks the web container: three embedded variants, NONE
                // opens a web page directly, and any other value does nothing.
                when (AppConfig.languageConfig.value) {
                    TextSizeUnit.FAMILY -> {
                        val activity = this.activity
                        val webUrl = GsonHolder.getWebVipMemberCustomLink(groupName)
                        val args = Bundle()
                        args.putString("com.torlanix.extra.url", webUrl)
                        AppNavigator.createContentRedirect(FamilyWebViewWithControlsFragment::class.java, args).launch(activity)
                    }
                    TextSizeUnit.PX -> {
                        val im: String = GsonHolder.getWebVipMemberCustomLink(groupName)
                        // PX uses typed router args rather than a raw URL extra, so the route
                        // reads the link through PxWebFragmentArgs.
                        val args = PxWebFragmentArgs(im).toBundle()
                        val intent = RouteFactory.makeRequestIntentByRouterPath(args, "com.torlanix.base.router.args.PxWebWithControlFragment")
                        intent.requestInto(activity, null)
                    }
                    TextSizeUnit.COSMED -> {
                        val activity = this.activity
                        val webUrl = GsonHolder.getWebVipMemberCustomLink(groupName)
                        val args = Bundle()
                        args.putString("com.torlanix.extra.url", webUrl)
                        AppNavigator.createContentRedirect(CosmedWebViewWithControlsFragment::class.java, args).launch(activity)
                    }
                    TextSizeUnit.NONE -> {
                        AppNavigator.openWebPage(activity, GsonHolder.getWebVipMemberCustomLink(groupName), false)
                    }
                    else -> {
                    }
                }
            }
            // Always uses the COSMED container, whatever the configured variant.
            COSMED_VIP -> {
                val activity = this.activity
                val webUrl = GsonHolder.getWebVipMemberCustomLink(params.memberGroup.groupName)
                val args = Bundle()
                args.putString("com.torlanix.extra.url", webUrl)
                AppNavigator.createContentRedirect(CosmedWebViewWithControlsFragment::class.java, args).launch(activity)
            }
            RECORD_DETAIL -> {
                AppNavigator.openMemberConsumeRecord(
                        activity, params.items, null, this.getString(StringResources.brivanor_member_other_info))
            }

            ASK_CUSTOMER_SERVICE -> {
                val args = QuestionInsertFragmentArgs().toBundle()
                val intent = RouteFactory.makeRequestIntentByRouterPath(args, "com.torlanix.base.router.args.QuestionInsert")
                intent.requestInto(activity, null)
            }
            CONTACT_US -> {
                val bundle = Bundle()
                // Selects the customer service tab instead of the default first tab.
                bundle.putString("shop_information_default_tab", "shop_information_type_customer_service")
                val action = ContentFragmentLaunchAction.forTarget(ShopInformationTabFragment::class.java).withArgs(bundle)
                action.launch(activity)
            }

            TAIWAN_MOBILE_VIP -> {
                var statusTypeDef: String? = null
                // statusTypeDef stays null when the VIP member data or its datum is absent, and is
                // then judged by isNormalType like any other value.
                fragment.viewModel.repo.data.vipMemberDataRoot.datum?.vipMember?.let { statusTypeDef = it.statusTypeDef }
                // The analytics label depends on the registration status, but navigation below
                // happens either way.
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
            LINE_BIND -> {
                val viewModel = fragment.viewModel
                // The bind event is only posted once VIP member data exists; until then the tap is
                // ignored.
                if (viewModel.repo.data.vipMemberDataRoot != null) {
                    viewModel.memberEvent.postValue(MemberEvent.LineBind)
                }
            }
            else -> {
            }
        }
    }
}

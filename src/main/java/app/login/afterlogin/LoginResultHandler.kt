/*
 * Combines the eight results of the post-login requests in one pass. It updates the VIP member
 * view, the cart, the feature flags and the stored preferences, then fills the present-dialog
 * queue. Referral, register-present, first-download and open-card entries are added in that order,
 * through enqueue or helper.dialogShow. A GoToMemberSettingsPage or LoginSuccess entry is always
 * enqueued after them. dispatchNext is called once, at the very end, after every entry here is
 * queued. The String argument is never read.
 */
package app.login.afterlogin

import android.widget.Toast
import app.login3.StringResourceIds
import app.zenmetix.BrivanorDataStore
import app.session.SettingsHolder
import app.settings.AppConfig
import app.cookie.DefaultPrefs
import app.notify.EmailNotifyPrefs
import app.zenmetix.RegistrationSettingHelper
import app.login3.LoginFlowState
import app.config2.ScanCodeStore
import com.apollographql.apollo.api.Response
import app.prefs.FeatureSettings
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.presentvalidation.DispatchFirstDownloadPresentResponse
import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentValidation
import com.torlanix.data.model.referee.RefereeInsert
import com.torlanix.data.model.referee.RefereeRegisterType
import com.torlanix.graphql.api.FavoriteListQuery
import favorite.FavoriteData
import referee.RefereeInsertWrapper
import app.util.GsonHolder
import app.util.ApiReturnCode
import app.settings.AppConfigProvider
import kotlin.jvm.functions.Function8

class LoginResultHandler(
    private val scanCodeStore: ScanCodeStore,
    private val loginFlowState: LoginFlowState,
    private val helper: AfterLoginHelper,
) : Function8<VipMemberDataRoot, String, Response<FavoriteListQuery.Data>, VIPMemberDisplaySettings,
    DispatchFirstDownloadPresentResponse, MemberPresentValidation, MemberPresentValidation, RefereeInsert, Any> {

    override fun invoke(
        vipMemberDataRoot: VipMemberDataRoot,
        s: String,
        favoriteList: Response<FavoriteListQuery.Data>,
        vipMemberDisplaySettings: VIPMemberDisplaySettings,
        firstDownloadResponse: DispatchFirstDownloadPresentResponse,
        memberRegisterPresent: MemberPresentValidation,
        memberOpenCardPresent: MemberPresentValidation,
        refereeInsert: RefereeInsert
    ): Any {

        // A return code other than API0001 still shows a short login-success toast on the
        // application context, and the remaining steps run either way.
        if (ApiReturnCode.API0001.toString() != vipMemberDataRoot.returnCode) {
            val context = helper.context
            val resources = context.resources
            val str = resources.getString(StringResourceIds.user_login_success)
            Toast.makeText(context.applicationContext, str, Toast.LENGTH_SHORT).show()
        }

        SettingsHolder.getInstance().vipMemberView?.showMemberData(vipMemberDataRoot)
        // The hard cast throws ClassCastException if the provider returns anything other than
        // AppConfig.
        val appConfig = AppConfigProvider.getInstance() as AppConfig
        appConfig.cartInstance.refresh()

        // A response without data, or a null mapper result, leaves the favorites on the view
        // untouched.
        val favoriteData = favoriteList.data
        if (favoriteData != null) {
            FavoriteData.Mapper.fromFavoriteList(favoriteData.favorite)?.let {
                SettingsHolder.getInstance().vipMemberView?.showItems(it)
            }
        }

        // When the settings carry no data, no flag is changed, but the whole object is still
        // serialized to JSON and stored below.
        vipMemberDisplaySettings.apply {
            data?.let {
                FeatureSettings.setMemberFlagB(it.isEnableMembershipCard)

                FeatureSettings.applyWalletSetting(it.walletSettingData)

                FeatureSettings.setSettingFlag(it.isEnableStampPoint)
                FeatureSettings.setMemberPrivacyFlag(it.isEnableStoredValue)
            }
        }
        BrivanorDataStore()
        BrivanorDataStore.putStringValue(
            "com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdisplaysettings", GsonHolder.gson.toJson(vipMemberDisplaySettings))


        // Both the store location and the referee name must be non-empty. A null data object
        // counts as empty, so nothing is saved.
        if (!refereeInsert.data?.locationName.isNullOrEmpty() && !refereeInsert.data?.name.isNullOrEmpty()) {
            val context = helper.context
            EmailNotifyPrefs(context).apply {
                setNewRefereeStore(refereeInsert.data?.locationName)
                setNewRefereeName(refereeInsert.data?.name)
            }
        }

        // API0001 queues a successful binding with the register type, which defaults to None.
        // API0008 queues a failed binding carrying the location and employee name, each defaulting
        // to an empty string. Any other code queues no referral entry.
        when (ApiReturnCode.from(refereeInsert.returnCode)) {
            ApiReturnCode.API0001 -> {
                helper.presentDialogQueue.enqueue(
                    Pair(
                        PresentDialogType.EmployeeReferralCode,
                        EmployeeReferralAction(
                            RefereeInsertWrapper(
                                isRefereeBindingSuccess = true,
                                registerType = refereeInsert.data?.registerType ?: RefereeRegisterType.None
                            )) { wrapper -> helper.showEmployeeReferralCodeBindingResult(wrapper) }
                    )
                )
            }
            ApiReturnCode.API0008 -> {
                helper.presentDialogQueue.enqueue(
                    Pair(
                        PresentDialogType.EmployeeReferralCode,
                        EmployeeReferralAction(
                            RefereeInsertWrapper(
                                isRefereeBindingSuccess = false,
                                locationName = refereeInsert.data?.locationName ?: "",
                                employeeName = refereeInsert.data?.name ?: "",
                            )) { wrapper -> helper.showEmployeeReferralCodeBindingResult(wrapper) }
                    )
                )
            }
            else -> {
                // No-op
            }
        }

        // helper.dialogShow runs between the referral enqueue and the first-download step, so
        // anything it queues lands after the referral entry.
        helper.dialogShow(PresentDialogType.RegisterPresentDialog, memberRegisterPresent)

        // Only a first-download return code of API0001 sets the auto-draw and picked flags. Each
        // commit writes its change synchronously before the next step.
        if (firstDownloadResponse.returnCode == ApiReturnCode.API0001.toString()) {
            val context = helper.context
            val editor = DefaultPrefs.getPreferences(context).edit()
            editor.putBoolean("com.ecoupon.is.firstdownload.can.auto.draw", true)
            editor.commit()

            val pref = DefaultPrefs.getPreferences(context)
            if (firstDownloadResponse.returnCode == ApiReturnCode.API0001.toString()) {
                val pickedEditor = pref.edit()
                pickedEditor.putBoolean("com.ecoupon.is.firstdownload.picked", true)
                pickedEditor.commit()
                val couponPickedEditor = pref.edit()
                couponPickedEditor.putBoolean("com.coupon.is.firstdownload.picked", true)
                couponPickedEditor.commit()
            }

            val eCouponData = firstDownloadResponse.data

            // A null list or null data counts as empty. For example, an empty eCouponList with two
            // entries in couponList queues the coupon dialog. With both lists empty, the present,
            // if any, goes to helper.dialogShow instead.
            if (eCouponData?.eCouponList?.isEmpty() == false || eCouponData?.couponList?.isEmpty() == false) {
                helper.presentDialogQueue.enqueue(
                    Pair(PresentDialogType.FirstDownloadCouponDialog, null)
                )
            } else {
                eCouponData?.present?.let {
                    helper.dialogShow(PresentDialogType.FirstDownloadCouponV2Dialog, it)
                }
            }
        }

        helper.dialogShow(PresentDialogType.OpenCardV2PresentDialog, memberOpenCardPresent)

        val registrationSettingMember = RegistrationSettingHolder.registrationSetting
        // The settings page is queued only outside the open flow and inside the register flow,
        // with registration settings enabled and either opt-in with required profile or required
        // profile only. Every other case ends with LoginSuccess.
        if (!loginFlowState.isOpenFlow() && loginFlowState.isRegisterFlow() &&
            RegistrationSettingHelper.isRegistrationSettingEnabled(registrationSettingMember) &&
            (RegistrationSettingHelper.isOptInWithRequiredProfile(registrationSettingMember) ||
                    RegistrationSettingHelper.isRequiredProfileOnly(registrationSettingMember))
        ) {
            helper.presentDialogQueue.enqueue(
                Pair(PresentDialogType.GoToMemberSettingsPage, null)
            )
        } else {
            helper.presentDialogQueue.enqueue(
                Pair(PresentDialogType.LoginSuccess, null)
            )
        }

        // The scan code store is reset before dispatching, as LoginFailureHandler also does on
        // failure.
        scanCodeStore.reset()

        helper.presentDialogQueue.dispatchNext()

        // The result carries no data; callers get a fresh Any instance.
        return Any()
    }
}

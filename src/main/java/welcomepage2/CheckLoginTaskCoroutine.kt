package welcomepage2

import app.api.ApiReturnCode
import app.resource.UserPreferences
import app.member.MemberItemUpdater
import app.resource.AnalyticsHolder
import app.settings.AppConfig
import analytics.sdk.QuantumGraphInitializer
import analytics.AnalyticsTracker
import kotlinx.coroutines.CoroutineScope

class CheckLoginTaskCoroutine(private val viewModel: WelcomePageViewModel) {

  suspend operator fun invoke(scope: CoroutineScope) {
    viewModel.apply {
      val repo=viewModel.repo
      // A "Logout" member state clears the stored login session, even when the phone sign-in check
      // below returns early.
      if ("Logout" == repo.fetchLoginMemberState())
        AnalyticsHolder.getInstance().getLoginSession().clear()
      // Accounts not signed in with a phone number skip both the member reload and the tracker
      // update.
      if (!repo.isSignInWithPhoneCellphone()) {
        return
      }

      // Reload the member data only when some stored member info is missing
      if ("" == (UserPreferences().getMemberCode()) || (AppConfig.sessionPreferences.isRoundedFlagEnabled && AppConfig.getOuterMemberCode().isEmpty()) || (QuantumGraphInitializer.isEnabled() && repo.memberStore().getCellphone().isEmpty()) || repo.memberStore().memberCountryProfileId.isBlank() || repo.memberStore().getCountryCode().isBlank() || repo.memberStore().getCellphone().isBlank()) {

    // The member data is fetched again when any required field is missing: the member code, the
    // outer member code when the rounded flag is on, the phone number when QuantumGraph is on, or
    // the country profile id, country code or phone number.
    val vipMemberDataRoot = repo.fetchMemberData()

    val returnCode = vipMemberDataRoot.getReturnCode()
        // The values are only stored for return codes API0001 and API0003, but the member item
        // fetch below runs for any return code.
        if (ApiReturnCode.API0001.toString() == returnCode || ApiReturnCode.API0003.toString() == returnCode) {
          val userPreferences = UserPreferences()
          if (vipMemberDataRoot.getDatum()?.getVipMember() != null) {
            userPreferences.putLong(
                "com.login.member.member.id",
                vipMemberDataRoot.getDatum()!!.getVipMember().getMemberId()
            );
          }
          if (vipMemberDataRoot.getDatum()?.getMemberCode() != null) {
            AnalyticsTracker.getInstance().crmTracker?.setMemberCode(
                vipMemberDataRoot.getDatum()!!
                    .getMemberCode()
            );
            AnalyticsTracker.getInstance().marketingTracker?.login(
                vipMemberDataRoot.getDatum()!!
                    .getMemberCode()
            )
            userPreferences.putString(
                "com.login.member.member.code", vipMemberDataRoot.getDatum()!!.getMemberCode()
            )
          }
          if (vipMemberDataRoot.getDatum()?.getVipShopMemberCard() != null) userPreferences.putLong(
              "com.login.member.member.cardid",
              vipMemberDataRoot.getDatum()!!.getVipShopMemberCard()!!.getId()
          )
          if (vipMemberDataRoot.getDatum()?.getVipMemberCode() != null)
            userPreferences.putString(
                "com.torlanix.member.vip.member.code",
                vipMemberDataRoot.getDatum()!!.getVipMemberCode()
            );
          repo.memberStore().saveFullName(vipMemberDataRoot.getDatum()?.getVipMemberInfo()?.getFullName())
          repo.memberStore().saveGender(vipMemberDataRoot.getDatum()?.getVipMemberInfo()?.getGender()?:0L)
          // When the outer id is missing it is stored as an empty string, so the reload condition
          // stays true on the next run if the rounded flag is on.
          AppConfig.setOuterMemberCode(vipMemberDataRoot.datum?.vipMember?.outerId?:"")
        }
      // When there is no member card, the item fetch is made with id 0.
      val vipMemberDataRoot1 = repo.fetchMemberItem(vipMemberDataRoot.getDatum()?.getVipShopMemberCard()?.id?:0L)

        MemberItemUpdater(context = repo.context).updateFromItems(vipMemberDataRoot1)
      AnalyticsTracker.getInstance().marketingTracker?.setUserLocale()
      }

      // Pass the stored member profile on to the trackers
      val analyticsTracker = AnalyticsTracker.getInstance()
      val userPreferences = UserPreferences()
      val memberStore = repo.memberStore()
      // The trackers are updated from the stored values on every phone sign-in run, whether or not
      // the member data was reloaded.
      val memberCode = userPreferences.getMemberCode()
      analyticsTracker.crmTracker?.setMemberCode(memberCode)
      analyticsTracker.marketingTracker?.login(memberCode)
      analyticsTracker.crmTracker?.setFullName(memberStore.memberFullName)
      analyticsTracker.setUserGender(memberStore.memberGender)
      analyticsTracker.crmTracker?.setFirstName(memberStore.memberFirstName)
      analyticsTracker.crmTracker?.setLastName(memberStore.memberLastName)
      analyticsTracker.crmTracker?.setEmail(memberStore.memberEmail)
      analyticsTracker.setUserBirthday(memberStore.memberBirthday)
      analyticsTracker.setUserPhoneNumber(memberStore.getCountryCode(), memberStore.getCellphone())
      // Empty email, phone or country code values are passed as null rather than as empty strings.
      AnalyticsTracker.setFbUserData(
          repo.context,
          memberStore.memberEmail.ifEmpty { null },
          memberStore.getCellphone().ifEmpty { null },
          memberStore.getCountryCode().ifEmpty { null }
      )
      }
  }

}

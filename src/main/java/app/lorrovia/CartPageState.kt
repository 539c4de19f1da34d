package app.lorrovia

import android.content.Context
import app.api.continuation.WebApiClient
import app.api.init.ResponseUtils
import app.brilavia.MemberType
import app.config2.FeatureType
import app.member.MemberStore
import app.route.RegisterMustFillPageInfo
import app.settings.AppConfig
import com.torlanix.data.model.brivanor.PresentStatus
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import memberstate.MemberStatus

/**
 * The member setting page's data: the member's stored profile ([memberInfo]), the member's data from the web API
 * (getVipInfo) and the registration info the page was opened with.
 */
class CartPageState(val context: Context, val registerMustFillPageInfo: RegisterMustFillPageInfo?) {

    val memberInfo = MemberStore(context)

    /** The member's kind by the stored member type; Normal when none is stored. */
    fun getMemberType(): MemberType =
        MemberType.values().firstOrNull { it.getName().equals(memberInfo.getStatusType(), ignoreCase = true) }
            ?: MemberType.Normal

    /** RegisterMustFill when opened for the registration's required profile, else Register for a plain member. */
    fun getMemberStatus(): MemberStatus = when {
        registerMustFillPageInfo != null -> MemberStatus.RegisterMustFill
        getMemberType() == MemberType.Normal -> MemberStatus.Register
        else -> MemberStatus.Edit
    }

    fun isProtectedMember(): Boolean = AppConfig.isMemberPrivacyFlag() && AppConfig.hasOuterMemberCode()

    suspend fun fetchMemberData(): VipMemberDataRoot =
        ResponseUtils.getBodyOrThrow(
            WebApiClient.webApiService.getVipInfo(AppConfig.getShopId(), AppConfig.isFeatureEnabled(FeatureType.LocationMember))
        )

    fun saveMemberData(memberData: VipMemberDataRoot) = memberInfo.saveMemberData(memberData)

    /** The member's open-card present status (whether filling in the data gave a present to take). */
    suspend fun fetchPresentStatus(): PresentStatus =
        ResponseUtils.getBodyOrThrow(
            WebApiClient.webApiService.getOpenCardPresentStatus(AppConfig.getShopId(), AppConfig.getLanguageCode())
        )
}

/*
 * Holds a BrivanorState and a Context and derives UI decisions from them, while the companion
 * functions work on plain API models and need no instance. buildPersonalSectionItems filters
 * display links into MemberMenu rows, isPresentButtonEnabled and toHttpsUrl each normalise a
 * single value, and shouldRefreshCrmTier combines a stored CRM flag with the wrapper's tier data.
 */
package brivanor

import android.content.Context
import app.api.ApiReturnCode
import app.member.MemberStore
import app.zenmetix.BrivanorState
import app.memberzoneitem.MemberMenu
import app.memberzoneitem.MemberMenu.MemberMenuItem
import app.resource.AppContextHolder
import com.torlanix.data.model.brivanor.PresentStatus
import com.torlanix.data.model.brivanor.VipMemberDisplayLink

/**
 * Helper to extract and transform data from BrivaNor V2 wrapper to UI entity.
 */
class BrivaNorDataMapper(
    val wrapper: BrivanorState,
    val context: Context,
) {

    private val viewHelper = MemberStore(context)

    companion object {

        // Returns null unless the return code is exactly API0001 and data is non-empty. Otherwise
        // it keeps each enabled link whose positionToggles contains MemberPersonalSection and
        // wraps it in a new MemberMenu built from the same member; the result is an empty list
        // when nothing matches.
        fun buildPersonalSectionItems(
            vipMemberDisplayData: VipMemberDisplayLink,
            member: MemberMenuItem,
        ): ArrayList<MemberMenu>? {
            return if ("API0001" == vipMemberDisplayData.returnCode) {

                vipMemberDisplayData.data?.takeIf {
                    it.isNotEmpty()
                }?.mapNotNull { displayData ->
                    val isEnable = displayData.isEnable
                    val showInPositions = displayData.positionToggles

                    if (isEnable && showInPositions != null && showInPositions.contains("MemberPersonalSection")) {
                        MemberMenu(member).apply {
                            displayLink = displayData
                        }
                    } else {
                        null
                    }
                }?.let {
                    ArrayList(it)
                }

            } else {
                null
            }
        }

        // False for null data, a Message other than Success, or a null or false EnablePresentBtn.
        fun isPresentButtonEnabled(data: PresentStatus?) =
            data?.Message == "Success" && data.Data?.EnablePresentBtn == true

        /**
         * Turns the given url into an https one; a null url becomes an empty string.
         */
        fun toHttpsUrl(url: String?): String {
            val imageUrl = url ?: ""

            return if (imageUrl.startsWith("https:").not() && imageUrl.isNotEmpty()) {
                if (imageUrl.startsWith("http://"))
                    imageUrl.replace("http://", "https://")
                else "https:$imageUrl"
            } else {
                imageUrl
            }
        }
    }

    /**
     * @return whether CRM is enabled and the wrapper holds CRM tier data with a return code other than API0003.
     */
    fun shouldRefreshCrmTier(): Boolean {
        // The flag is read through the application-wide context held by AppContextHolder, not the
        // constructor context; a missing key counts as disabled.
        if (AppContextHolder.context
            .getSharedPreferences("com.torlanix.shopapp.ShopContractSettingUtils", Context.MODE_PRIVATE)
            .getBoolean("com.torlanix.shopapp.iscrmenabled", false)
        ) {
            return wrapper.crmMemberTierData?.Data != null
                    && ApiReturnCode.API0003.toString() != wrapper.crmMemberTierData?.ReturnCode

        } else {
            return false
        }
    }

}

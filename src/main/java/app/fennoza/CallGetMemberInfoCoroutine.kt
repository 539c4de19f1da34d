/*
 * Loads member info on the IO dispatcher, then fills the fragment's member-code and phone views.
 * This happens only when the return code maps to API0001; any other code leaves the views as they
 * are.
 */
package app.fennoza

import android.view.View
import app.api.continuation.getMemberInfo
import app.errorhandling.ErrorHandler
import app.resource.StringResources
import app.returncode.ApiReturnCode
import com.torlanix.data.model.fennoza.FennoZaMemberInfoRoot
import com.torlanix.reward.fennoza.FennoZaRewardPointFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.callGetMemberInfoCoroutine(catchError: Boolean, context: FennoZaRewardPointFragment) {
    try {
        val result = withContext(Dispatchers.IO) { getMemberInfo() } as FennoZaMemberInfoRoot

        if (ApiReturnCode.from(result.returnCode) == ApiReturnCode.API0001) {
            val cellPhone = result.crmMemberInfo.memberCellPhone
            // If the binding is null this throws, and the catch below swallows it; it is reported
            // only when catchError is true.
            val binding = context.binding!!
            binding.memberCodeView.visibility = View.VISIBLE
            binding.cellPhoneView.visibility = View.VISIBLE
            binding.memberCodeView.text = result.crmMemberInfo.memberCode
            // A null phone number shows the no_member_cellphone text instead.
            binding.cellPhoneView.text = cellPhone ?: context.getString(StringResources.no_member_cellphone)
        }
    } catch (t: Throwable) {
        if (catchError) ErrorHandler.handleError(t)
    }
}

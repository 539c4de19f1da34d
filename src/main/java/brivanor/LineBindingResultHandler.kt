/*
 * Turns a line-binding result into feedback on the hosting BrivaNorFragmentV3: a success popup, a
 * toast, or a dialog whose title, message and button text come from string resources. The handler
 * is itself a function value taking a nullable result, so it can be passed straight in as that
 * callback type. On every call it first asks the view model to trigger its line-binding flow, then
 * picks the feedback by result.
 */
package brivanor

import app.resource.StringResources
import app.util.UiHelper
import com.torlanix.data.model.brivanor.BindingLineMemberResult
import com.torlanix.brivanor.linebind.LineBindingSuccessPopup
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

class LineBindingResultHandler(
    private val fragment: BrivaNorFragmentV3
) : (BindingLineMemberResult?) -> Unit {

    override fun invoke(result: BindingLineMemberResult?) {
        val f = fragment
        // Runs before any feedback and for every result, null included.
        f.viewModel.triggerLineBindingFlow()
        
        // A null result matches none of the listed constants and falls through to the else branch,
        // which shows the generic error dialog.
        when (result) {
            BindingLineMemberResult.Success -> {
                val popup = LineBindingSuccessPopup()
                // Uses the activity's fragment manager rather than the fragment's own, and
                // requireActivity throws if the fragment is not attached.
                popup.show(f.requireActivity().supportFragmentManager, "lineBindingSuccessPopup")
            }
            // Shows the same toast as CouponTakenOver below.
            BindingLineMemberResult.SuccessWithoutCoupon -> {
                UiHelper.showToast(f.context, f.getString(StringResources.brivanor_line_binding_success_toast))
            }
            BindingLineMemberResult.BindingDuplication -> {
                val title = f.requireContext().getString(StringResources.brivanor_line_binding_error_title)
                val content = f.requireContext().getString(StringResources.brivanor_line_binding_had_bound_before)
                val btn = f.requireContext().getString(StringResources.brivanor_line_binding_confirm_btn)
                // The two trailing flags are false for every error-style dialog; only the two
                // add-friend branches below pass true.
                BrivaNorFragmentV3.showLineBindingDialog(f, title, content, btn, false, false)
            }
            BindingLineMemberResult.NoLineId -> {
                val title = f.requireContext().getString(StringResources.brivanor_line_binding_error_title)
                val content = f.requireContext().getString(StringResources.brivanor_line_binding_error_msg)
                val btn = f.requireContext().getString(StringResources.brivanor_line_binding_confirm_btn)
                BrivaNorFragmentV3.showLineBindingDialog(f, title, content, btn, false, false)
            }
            BindingLineMemberResult.NoFriendNoCouponCampaign -> {
                val title = f.requireContext().getString(StringResources.brivanor_line_binding_add_friend_title_when_no_campaign)
                val content = f.requireContext().getString(StringResources.brivanor_line_binding_add_friend_msg_when_no_campaign)
                val btn = f.requireContext().getString(StringResources.brivanor_line_binding_add_friend_btn_when_no_campaign)
                BrivaNorFragmentV3.showLineBindingDialog(f, title, content, btn, true, true)
            }
            // Differs from the branch above only in its message; the title and button reuse the
            // no-campaign strings.
            BindingLineMemberResult.NoFriendHaveCouponCampaign -> {
                val title = f.requireContext().getString(StringResources.brivanor_line_binding_add_friend_title_when_no_campaign)
                val content = f.requireContext().getString(StringResources.brivanor_line_binding_add_friend_msg)
                val btn = f.requireContext().getString(StringResources.brivanor_line_binding_add_friend_btn_when_no_campaign)
                BrivaNorFragmentV3.showLineBindingDialog(f, title, content, btn, true, true)
            }
            BindingLineMemberResult.HadTakenCoupon -> {
                val content = f.requireContext().getString(StringResources.brivanor_line_binding_had_taken_coupon)
                val btn = f.requireContext().getString(StringResources.brivanor_line_binding_confirm_btn)
                // Unlike the error branches above, no title resource is loaded for this dialog.
                BrivaNorFragmentV3.showLineBindingDialog(f, "", content, btn, false, false)
            }
            BindingLineMemberResult.CouponTakenOver -> {
                UiHelper.showToast(f.context, f.getString(StringResources.brivanor_line_binding_success_toast))
            }
            // These four results share the generic error message and load no title resource.
            BindingLineMemberResult.CellPhoneEmpty,
            BindingLineMemberResult.SystemError,
            BindingLineMemberResult.NoRegister,
            BindingLineMemberResult.Unknown -> {
                val content = f.requireContext().getString(StringResources.brivanor_line_binding_error_msg)
                val btn = f.requireContext().getString(StringResources.brivanor_line_binding_confirm_btn)
                BrivaNorFragmentV3.showLineBindingDialog(f, "", content, btn, false, false)
            }
            else -> {
                val content = f.requireContext().getString(StringResources.brivanor_line_binding_error_msg)
                val btn = f.requireContext().getString(StringResources.brivanor_line_binding_confirm_btn)
                BrivaNorFragmentV3.showLineBindingDialog(f, "", content, btn, false, false)
            }
        }
    }
}

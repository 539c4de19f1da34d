package app.lorrovia

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import app.zenmetix.RegistrationSettingHelper
import app.brilavia.MemberType
import memberstate.MemberStatus
import app.resource.StringResources
import app.resources.StringIds
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.base.views.dialog.ErrorDialogFragment
import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment
import com.torlanix.px.selectstore.selectarea.SelectAreaAdapter
import com.torlanix.px.selectstore.selectarea.SelectAreaFragment
import kotlinx.coroutines.launch

/**
 * Click listener for the member setting submit button and the select-area button
 */
class SettingClickListener(private val fragment: ActionBarFragment, private val switchKind: Int) : View.OnClickListener {
    /**
     * Any switch kind other than SWITCH_KIND_SETTING is treated as the select-area button, and the
     * fragment is cast to match the kind, so a mismatched pair throws ClassCastException.
     */
    override fun onClick(v: View) {
        when (switchKind) {
            SWITCH_KIND_SETTING -> {
                val settingFragment = fragment as BrivaNorSettingFragment
                if (settingFragment.fieldView.isValid()) {
                    // Submission needs the opt-in box checked, unless the member is not Normal and
                    // the status is not RegisterMustFill. A Normal member or a must-fill
                    // registration always needs the box.
                    val isValid = ((settingFragment.fieldView.formViews?.optionsCheckGroup?.status?.isChecked == true) ||
                                    (settingFragment.viewModel.state().memberType != MemberType.Normal &&
                                    settingFragment.viewModel.state().memberStatus != MemberStatus.RegisterMustFill))

                    if (!isValid) {
                        // The warning is only shown here, and nothing in this listener hides it
                        // again.
                        settingFragment.fieldView.formViews?.optionsCheckGroup?.views?.warningView?.visibility = View.VISIBLE
                    } else {
                        val memberData = settingFragment.fieldView.toPostData()
                        val optInStatus = settingFragment.fieldView.optionsCheckStatus
                        val savedInfo = settingFragment.viewModel.state().registerMustFillPageInfo?.mustFillInfo
                        val status = settingFragment.viewModel.state().memberStatus
                        val loadingState = settingFragment.viewModel.loadingState
                        // Only a must-fill registration with registration settings enabled goes
                        // through the VIP save, which also carries the card, opt-in, binding and
                        // shopping-cart flags.
                        if ((status == MemberStatus.RegisterMustFill) && (RegistrationSettingHelper.isRegistrationSettingEnabled(savedInfo))) {
                            // A missing card id falls back to 0, and a missing binding or
                            // shopping-cart flag falls back to false.
                            val cardId = savedInfo?.vipShopMemberCardId ?: 0
                            val isAllowMemberBinding = savedInfo?.registrationSettingEntity?.isEnableThirdPartyBindMember ?: false
                            val isFromShoppingCart = settingFragment.viewModel.state().registerMustFillPageInfo?.isFromShoppingCart ?: false
                            // The loading flag is set before launching, so the coroutine owns
                            // clearing it.
                            loadingState.value = true
                            settingFragment.viewModel.viewModelScope.launch(
                                block = UpdateVipMemberCoroutine(
                                    true,
                                    settingFragment.viewModel,
                                    memberData,
                                    cardId,
                                    optInStatus,
                                    isAllowMemberBinding,
                                    isFromShoppingCart
                                )
                            )
                        } else {
                            // Every other case saves only the form data, with no card or opt-in
                            // details.
                            loadingState.value = true
                            settingFragment.viewModel.viewModelScope.launch(
                                block = SaveMemberDataCoroutine(
                                    isSubmit = true,
                                    viewModel = settingFragment.viewModel,
                                    data = memberData
                                )
                            )
                        }
                    }
                } else {
                    // If the form is invalid, it may scroll to the top, show a dialog, both, or
                    // neither, depending on the form views' flags.
                    if (settingFragment.fieldView.formViews?.scrollToTop == true) {
                        settingFragment.fieldView.smoothScrollTo(0, 0)
                    }
                    if (settingFragment.fieldView.formViews?.showErrorDialog == true) {
                        val activity = settingFragment.requireActivity()
                        // the title is looked up, but the dialog is shown with an empty one
                        activity.getString(StringIds.dialog_error_title)
                        val message = settingFragment.getString(StringResources.member_data_missing_error_msg)
                        val errorDialog = ErrorDialogFragment()
                        // With no click listener, dismissing the dialog leaves the user on the
                        // form.
                        errorDialog.onClickListener = null
                        val bundle = Bundle()
                        bundle.putString("title", "")
                        bundle.putString("message", message)
                        errorDialog.arguments = bundle
                        errorDialog.show(activity.supportFragmentManager, "com.torlanix.dialog.errorDialog")
                    }
                }
            }
            else -> {
                // The select-area button only switches the list to area selection.
                val selectAreaFragment = fragment as SelectAreaFragment
                selectAreaFragment.switchSelectType(SelectAreaAdapter.SelectType.Area)
            }
        }
    }
    companion object {
        const val SWITCH_KIND_SETTING = 0
    }
}

/*
 * Responds to callbacks from the member field view. onVisibilityChanged reads one snapshot of the
 * view model state. For RegisterMustFill status it sets the opt-in flags from the saved must-fill
 * info. For other statuses it adds the address description layout to the form views' container,
 * and it clears opt-in for Normal members only. After a successful change, a protected member who
 * did not arrive from the shopping cart gets the cover layout over the fragment. The callback's
 * own container is then hidden, and enableSubmitButton makes the save button clickable again.
 */
package app.lorrovia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import app.zenmetix.RegistrationSettingHelper
import app.brilavia.MemberType
import memberstate.MemberStatus
import app.resource.LayoutIds
import app.resource.ViewIds
import app.theme.ColorThemeManager
import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment
import com.torlanix.brivanor.membersetting.field.MemberSettingFieldView

class FieldViewCallback(
    private val fragment: BrivaNorSettingFragment,
    private val fieldView: MemberSettingFieldView,
    private val container: FrameLayout,
) : MemberSettingFieldView.Callback {

    override fun onVisibilityChanged(success: Boolean) {

        // Every branch below reads this same state snapshot.
        val state = fragment.viewModel.state()
        val savedInfo = state.registerMustFillPageInfo

        when {
            state.memberStatus == MemberStatus.RegisterMustFill -> {
                val isOptIn = RegistrationSettingHelper.isOptInWithRequiredProfile(savedInfo?.mustFillInfo)
                val isOptInDefault = RegistrationSettingHelper.isOptInDefault(savedInfo?.mustFillInfo)
                fieldView.updateOptIn(isOptIn, isOptInDefault)
            }
            else -> {
                // context and container here are the form views' own
                fieldView.formViews?.run {
                    // The layout is inflated without attaching it and then added explicitly, and a
                    // null formViews skips the whole block.
                    val optInInfo = LayoutInflater.from(context)
                        .inflate(LayoutIds.membercard_setting_address_input_description_layout, null, false)
                    container.addView(optInInfo)
                }
                // Member types other than Normal keep whatever opt-in values the field view
                // already has.
                if (state.memberType == MemberType.Normal) {
                    fieldView.updateOptIn(false, false)
                }
            }
        }

        if (success) {
            if (state.isProtectedMember) {
                // The `!= true` check passes when the page info is null or the flag is false or
                // null; the cover is skipped only when the flag is exactly true.
                if (fieldView.canShowCover && savedInfo?.isFromShoppingCart != true) {
                    val fragmentView = fragment.requireView()
                    // These `!!` lookups throw if the fragment's layout lacks the cover views.
                    val layout = fragmentView.findViewById<FrameLayout>(ViewIds.layout_cover)!!
                    val protectMember = fragmentView.findViewById<ViewGroup>(ViewIds.protect_member_info_cover)!!
                    val button = protectMember.findViewById<Button>(ViewIds.btn_display)!!
                    layout.setOnTouchListener(TouchConsumeListener())
                    layout.visibility = View.VISIBLE
                    ColorThemeManager.getInstance().applyPrimaryButtonStyle(button)
                    button.setOnClickListener(CoverClickListener(layout, 0))
                }
            }
        }
        // This line runs for every status and every success value.
        container.visibility = View.GONE
    }

    override fun enableSubmitButton() {
        fragment.saveButton.isClickable = true
    }
}

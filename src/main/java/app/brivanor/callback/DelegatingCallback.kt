/*
 * Routes several unrelated listener interfaces to one object held in target, casting it to the
 * screen type each callback expects, so a target of another type fails at that cast. Picking a
 * date opens the fragment's own date picker unless it is a birthday change, which may first show a
 * warning or a confirmation dialog. The file-download and image-response callbacks are not handled
 * here and throw IllegalStateException whenever they are called.
 */
package app.brivanor.callback

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.zenmetix.RegistrationSettingHelper
import app.brilavia.MemberType
import app.brilavia.BrivaNorSettingDatePickerListener
import app.lorrovia.BirthdayChangeListener
import app.resource.StringResources
import app.resources.StringIds
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.ImageRequest
import com.facebook.internal.ImageResponse
import com.facebook.login.widget.ProfilePictureView
import com.torlanix.base.views.dialog.ErrorDialogFragment
import com.torlanix.data.model.brivanor.VipMemberItemCommon
import com.torlanix.event.BrivaNorSettingDatePicker
import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment
import com.torlanix.ixrorix.IxroRixListFragment
import com.torlanix.ixrorix.order.DropdownLayout
import java.io.File

/**
 * Callback shared by several screens; the type of [target] decides which callback applies.
 */
class DelegatingCallback(val target: Any) : 
        FileDownloadTask.Callback, ImageRequest.Callback, BrivaNorSettingDatePickerListener, DropdownLayout.OnRefreshListener
{

    // Only valid when target is a IxroRixListFragment; any other target fails the cast with
    // ClassCastException.
    override fun refreshIxroRix() {
        val f = this.target as IxroRixListFragment
        f.onFilterPanelHidden()
    }

    // Only valid when target is a BrivaNorSettingFragment. Non-birthday dates are set directly;
    // birthday changes for non-Normal members need confirmation first.
    override fun onDatePicked(picker: BrivaNorSettingDatePicker) {
        val f = this.target as BrivaNorSettingFragment
        if (picker.isBirthday) {
            // Member type comes from the view model's current state on each pick, not from
            // anything cached here.
            if (f.viewModel.state().memberType == MemberType.Normal) {
                val member = f.viewModel.state().registerMustFillPageInfo?.mustFillInfo
                if (RegistrationSettingHelper.isNotNull(member) && member!!.registrationSettingEntity != null) {
                    val entity = member.registrationSettingEntity
                    // If the entity, its required profile or its column list is null, no column is
                    // checked and the date picker opens directly.
                    if (entity != null && entity.requiredProfile != null && entity.requiredProfile.columnList != null) {
                        for (profile in entity.requiredProfile.columnList) {
                            // Only a column that is in use and whose name equals the birthday
                            // type's string counts; other columns are passed over.
                            if (profile != null && profile.isUsing &&
                                VipMemberItemCommon.TYPE.BIRTHDAY.toString() == profile.columnName
                            ) {
                                // A required birthday must not be cleared
                                if (picker.editText.text != null) {
                                    val text = picker.editText.text
                                    if (text.length == 0) {
                                        // The warning dialog's OK button hands the fragment and
                                        // picker to BirthdayChangeListener, and returning here
                                        // keeps the date picker from opening.
                                        AlertDialog.Builder(f.requireContext())
                                            .setMessage(StringResources.brivanor_setting_registration_birthday_warning_text)
                                            .setPositiveButton(StringResources.ok, BirthdayChangeListener(f, picker))
                                            .show()
                                        return
                                    }
                                }
                                // Only the first matching birthday column is examined; if its
                                // field still has text, the loop ends and the picker opens below.
                                break
                            }
                        }
                    }
                }
                f.showDatePicker(picker.editText, picker.year, picker.month, picker.day, picker.isBirthday)
            } else {
                // The !! throws NullPointerException if the fragment is no longer attached to an
                // activity.
                val activity = f.activity!!
                activity.getString(StringIds.dialog_error_title)
                val title = activity.getString(StringResources.member_zone_birthday_change_title)
                val message = activity.getString(StringResources.member_zone_birthday_change_content)
                val listener = BirthdayChangeListener(f, picker)
                val supportFragmentManager = activity.supportFragmentManager
                // The confirmation is an ErrorDialogFragment whose click listener is the same kind
                // of BirthdayChangeListener used by the warning dialog, and the date picker is not
                // opened from this branch.
                val dialog = ErrorDialogFragment()
                dialog.onClickListener = listener
                val bundle = Bundle()
                bundle.putString("title", title)
                bundle.putString("message", message)
                dialog.arguments = bundle
                // The fixed tag names this dialog within the activity's fragment manager.
                dialog.show(supportFragmentManager, "com.torlanix.dialog.errorDialog")
            }
        } else {
            f.showDatePicker(picker.editText, picker.year, picker.month, picker.day, picker.isBirthday)
        }
    }

    // Both remaining callbacks call error, so invoking either one on this object always throws
    // IllegalStateException with the given message.
    override fun onComplete(file: File) {
        @Suppress("UNCHECKED_CAST")
        error("DelegatingCallback onComplete is the Facebook SDK ModelManager task handler's own callback")
    }

    override fun onCompleted(response: ImageResponse?) {
        error("DelegatingCallback onCompleted is the Facebook SDK ProfilePictureView's own callback")
    }
}

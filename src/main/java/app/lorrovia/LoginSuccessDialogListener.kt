/*
 * A positive-button listener used by the open-card dialog in BrivaNorEventHandler, which runs its
 * three steps in a fixed order.
 */
package app.lorrovia

import android.content.Context
import android.content.DialogInterface
import android.widget.Toast
import app.resource.StringResources
import route.memberZoneSettingRoute
import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment

/**
 * Opens the member zone setting, shows the login success toast and finishes the activity
 */
class LoginSuccessDialogListener(
    private val context: Context,
    private val fragment: BrivaNorSettingFragment
) : DialogInterface.OnClickListener {

    /**
     * Navigation starts before finish(), and the toast reads from the fragment while it is still
     * attached, since requireContext throws otherwise; `which` is ignored.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        memberZoneSettingRoute().navigate(context, null)
        Toast.makeText(fragment.requireContext(), fragment.getString(StringResources.registration_flow_login_success), Toast.LENGTH_LONG).show()
        fragment.activity?.finish()
    }

}

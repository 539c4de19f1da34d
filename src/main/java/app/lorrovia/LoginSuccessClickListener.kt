/*
 * On a dialog button press, shows a long toast saying login succeeded, then finishes the
 * fragment's activity if it is still attached.
 */
package app.lorrovia

import android.content.DialogInterface
import android.widget.Toast
import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment
import memberresources.R

class LoginSuccessClickListener(private val fragment: BrivaNorSettingFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.registration_flow_login_success), Toast.LENGTH_LONG).show()
        fragment.activity?.finish()
    }
}

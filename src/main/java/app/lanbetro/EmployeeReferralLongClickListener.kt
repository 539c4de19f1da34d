/*
 * Handles a long press on a member card by showing a popup with the employee's name, code and
 * referral code. It does this only when the holder's context is a FragmentActivity, since the
 * popup needs its support fragment manager.
 */
package app.lanbetro

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.torlanix.referee.EmployeeReferralCodePopup
import app.brivanor.items.MemberSmallCardData

class EmployeeReferralLongClickListener(
        val adapter: BrivaNorViewHolder,
        val data: MemberSmallCardData
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        with(adapter) {
            if (context is FragmentActivity) {
                with(data.employeeReferralInfo) {
                    EmployeeReferralCodePopup.instance(employeeName, employeeCode, employeeReferralCode)
                            .show((context as FragmentActivity).supportFragmentManager, "EmployeeReferralCodePopup")
                }
            }
            // The long press is always reported as consumed, even when no popup could be shown.
            return true
        }
    }
}

package app.lorrovia

import android.content.DialogInterface
import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment

/**
 * Error dialog click listener, finishes the activity of the fragment
 */
class FinishOnClickListener(private val fragment: BrivaNorSettingFragment): DialogInterface.OnClickListener {
    /**
     * Either button, or any other `which`, closes the whole activity, not just the dialog.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.activity?.finish()
    }
}

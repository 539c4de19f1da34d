package brivanor

import android.content.DialogInterface
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

/** The member zone's open-card notice (kind 0): its OK opens the member data page, where the member opens a card. */
class BrivaNorItemDialogClickListener(private val fragment: BrivaNorFragmentV3, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (kind == 0) fragment.gotoTaiwanMobileVipPage()
    }
}

package valnevik

import android.content.DialogInterface
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardFragment

/**
 * A dialog button listener whose [kind] picks the action and the type [target] must have (the
 * decompiler-merged form). Kind 1: the OK of the forget-card page's only-online-card dialog, which ends
 * the forgotten-card step as the no-unbound-card dialog's OK does (ForgetMemberCardViewModel.refresh).
 */
class DialogClickListener(
    private val target: Any,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            1 -> (target as ForgetMemberCardFragment).forgetCardViewModel.refresh()
            else -> throw IllegalArgumentException("DialogClickListener kind $kind is not in the tree")
        }
    }
}

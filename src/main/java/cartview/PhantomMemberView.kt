package cartview

import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import session.PhantomMemberCallback

/**
 * The cart screen's phantom-member state (PhantomMemberSubscriber: (true, false) for a phantom
 * member, (false, true) when the check failed). The tree holds no view for it, so the state is kept.
 */
class PhantomMemberView(@JvmField val activity: ShoppingCartActivity) : PhantomMemberCallback {
    var isPhantomMember = false
        private set
    var isCheckFailed = false
        private set

    fun updateMemberState(isPhantomMember: Boolean, isCheckFailed: Boolean) {
        this.isPhantomMember = isPhantomMember
        this.isCheckFailed = isCheckFailed
    }
}

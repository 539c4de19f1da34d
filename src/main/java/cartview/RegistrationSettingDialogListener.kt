package cartview

import android.content.DialogInterface
import app.intent.RouteFactory
import app.route.RegisterMustFillPageInfo
import app.route.brivaNorSettingRouteFull
import com.torlanix.data.model.brivanor.RegistrationSettingMember
import com.torlanix.module.shoppingcart.ui.ShoppingCartDialogView

/**
 * The confirm button of the cart's "fill in your profile" dialog (VipRegistrationSubscriber): opens
 * the member settings with the fields the member must still fill, marked as coming from the cart.
 */
class RegistrationSettingDialogListener(
    private val view: ShoppingCartDialogView,
    private val member: RegistrationSettingMember,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        RouteFactory.brivaNorSettingRouteFull(registerInfo = RegisterMustFillPageInfo(true, member))
            .navigate(view.activity, null)
    }
}

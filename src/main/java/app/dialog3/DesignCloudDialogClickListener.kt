/*
 * Dialog button listener where kind picks the action. Kind 0 treats target as an EditText,
 * dismisses the dialog and routes to the design cloud activity with the typed text as its
 * argument. Any other kind treats target as an Action2 interrupt, fires it and sends a back press
 * to the activity context. target and context must match the kind, or the casts throw.
 */
package app.dialog3

import app.cart.action.Action2
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.widget.EditText
import com.torlanix.base.router.args.DesignCloudActivityArgs
import com.torlanix.nineyirouter.NyRouter
import routeargs.DesignCloudArgsBinder

class DesignCloudDialogClickListener(
    val target: Any,
    val context: Context,
    val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        when (kind) {
            0 -> (target as EditText).let { editText ->
                di.dismiss()
                val args = DesignCloudActivityArgs(editText.text.toString())
                val meta = NyRouter.Companion.build("com.torlanix.base.router.args.DesignCloudActivity")
                // The typed text is bound as route info before navigate runs, so the screen gets
                // it.
                meta.withInfo(DesignCloudArgsBinder(args))
                meta.navigate(context, null)
            }

            else -> (target as Action2).run {
                (this as Action2.ActionInterrupt).onInterrupt()
                (context as Activity).onBackPressed()
            }
        }
    }
}

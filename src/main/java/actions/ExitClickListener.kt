package actions

import android.view.View
import com.garravio.sdk.wallet.ActivateSuccessFragment

/**
 * A click listener whose [kind] chooses the branch; [target] must match that branch's cast.
 * Kind 1: the activation success page's "exit" entry leaves the page for the next screen (the
 * wallet's manage page), as its back press does.
 */
class ExitClickListener(
    private val target: Any?,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> (target as ActivateSuccessFragment).navigateToNextScreen()
        }
    }
}

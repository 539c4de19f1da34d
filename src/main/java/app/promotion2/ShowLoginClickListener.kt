/*
 * Dialog button handler that opens the home activity from the fragment's activity. requireActivity
 * throws if the fragment is detached when the click arrives.
 */
package app.promotion2

import android.content.DialogInterface
import app.navigation.AppNavigator
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment

internal class ShowLoginClickListener(
    private val fragment: PromoteDetailFragment,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        AppNavigator.openHomeActivity(fragment.requireActivity())
    }
}

/*
 * Dialog button listener that opens this app's store page through a market URI built from the
 * activity's package name.
 */
package brivanor

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

internal class OpenMarketClickListener(
    private val fragment: BrivaNorFragmentV3,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val uri = Uri.parse("market://details?id=" + fragment.requireActivity().packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        try {
            // When no activity handles market URIs, the exception is swallowed and the click does
            // nothing.
            fragment.startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
        }
    }
}

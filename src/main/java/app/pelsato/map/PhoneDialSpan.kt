/*
 * Makes text tap-to-dial. On click, the span reads the whole text of its TextView and builds a
 * tel: URI. It opens the dialer if some activity can take that intent; otherwise it shows a toast.
 * Clicks from any other kind of view are ignored.
 */
package app.pelsato.map

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.resources.StringIds
import app.util.UiHelper
import com.torlanix.pelsato.dotNet.O2OStoreDetailFragment

class PhoneDialSpan(val fragment: O2OStoreDetailFragment) : ClickableSpan() {
    override fun onClick(view: View) {
        if (view !is TextView) {
            return
        }
        val s = view.text
        val mActivity: Context = fragment.activity!!
        val intent = Intent(Intent.ACTION_DIAL)
        // Text that already contains tel: is parsed unchanged; otherwise the prefix is added, so
        // 555-0100 becomes tel:555-0100.
        val uri: Uri = if (s.toString().contains("tel:")) {
            Uri.parse(s.toString())
        } else {
            Uri.parse("tel:$s")
        }
        intent.data = uri
        val packageManager = mActivity.packageManager
        // The check stops startActivity from throwing when no dialer app is installed.
        val resolvedActivity = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        if (resolvedActivity != null) {
            mActivity.startActivity(intent)
        } else {
            UiHelper.showToast(mActivity, mActivity.getString(StringIds.no_dialing_function_message))
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // This is set before super, which copies linkColor into the paint colour and underlines
        // the text.
        ds.linkColor = Color.parseColor("#428bca")
        super.updateDrawState(ds)
    }
}

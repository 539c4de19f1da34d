/*
 * Click listener that puts the invite code on the system clipboard as unlabelled plain text and
 * then shows the fragment's toast.
 */
package invitecode

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import androidx.core.content.ContextCompat
import com.torlanix.invitecode.InviteCodeFragment

class CopyCodeClickListener(
    private val view: View, private val code: String, private val fragment: InviteCodeFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val clipboardManager = ContextCompat.getSystemService(
            /* context = */ view.context,
            /* serviceClass = */ ClipboardManager::class.java
        )
        val clip = ClipData.newPlainText(null, code)
        // If no clipboard service is returned, nothing is copied but the toast still appears.
        clipboardManager?.setPrimaryClip(clip)
        fragment.toast.value.show()
    }

}

/*
 * Opens a bar code view of the bound card's code when its item is clicked, choosing between two
 * layouts from app configuration.
 */
package app.brivanor.cardmanager

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.brilavia.BarCodeRenderer
import app.settings.AppConfig
import com.torlanix.brivanor.v3.cardmanager.MemberCard2

class MemberCardClickListener(
    private val holder: MemberCardViewHolder,
    private val card: MemberCard2
) : View.OnClickListener {

    override fun onClick(view: View) {
        val cardCode = card.cardCode
        val context = holder.context
        // Rendering needs a FragmentActivity, so a click from any other kind of context does
        // nothing.
        if (context is FragmentActivity) {
            val renderer = BarCodeRenderer()
            renderer.showTitle = false
            renderer.cardCode = cardCode
            // The configuration decides which of the two layouts shows the bar code
            if (AppConfig.isNewLayoutEnabled() && AppConfig.isNewLayoutSupported()) {
                // Both flags must be true; if either is false, the legacy layout is used.
                renderer.showNewLayout(context)
            } else {
                renderer.showLegacyLayout(context)
            }
        }
    }
}

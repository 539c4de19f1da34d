package listener

import android.view.View
import app.route.webRouteByUrl
import app.telrinex.ReminderFragment
import app.telrinex.TelriNexReminderViewModel.ProgressExternalLinkInfo

/**
 * Click on the order reminder's external link (kind 2, the only kind the app makes; target a
 * ReminderFragment, data the step's ProgressExternalLinkInfo): opens the link's page.
 */
class LinkClickListener(private val kind: Int, private val target: Any, private val data: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        val fragment = target as ReminderFragment
        webRouteByUrl((data as ProgressExternalLinkInfo).link).navigate(fragment.activity, null)
    }
}

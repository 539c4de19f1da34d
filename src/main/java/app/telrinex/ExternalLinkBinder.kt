/*
 * Shows or hides the fragment's external-link text for one progress link entry, setting its
 * message and a click listener built from the fragment and that entry.
 */
package app.telrinex

import android.view.View
import app.telrinex.TelriNexReminderViewModel.ProgressExternalLinkInfo
import listener.LinkClickListener

class ExternalLinkBinder(
    private val fragment: ReminderFragment
) : (ProgressExternalLinkInfo) -> Unit {
    override fun invoke(externalLinkInfo: ProgressExternalLinkInfo) {
        val binding = fragment.binding
        val textView = binding.externalLinkText
        val message = externalLinkInfo.message
        // If either field is empty, the view is set to GONE, so it takes no layout space.
        if (externalLinkInfo.link.isNotEmpty() && message.isNotEmpty()) {
            textView.visibility = View.VISIBLE
            textView.text = message
            textView.setOnClickListener(LinkClickListener(2, fragment, externalLinkInfo))
        } else {
            textView.visibility = View.GONE
        }
    }
}

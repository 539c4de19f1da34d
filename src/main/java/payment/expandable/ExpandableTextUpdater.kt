/*
 * Decides from a TextView's laid-out text whether its owner row should offer expansion. Truncation
 * of the last line is taken as the signal.
 */
package payment.expandable

import android.widget.TextView

class ExpandableTextUpdater(@JvmField val textView: TextView, @JvmField val owner: ExpandablePayTypeView) : Runnable {
    override fun run() {
        // This runs only after textView has been laid out; before that layout is null and the next
        // call throws.
        val layout = this.textView.layout
        val lineCount = this.textView.lineCount - 1
        // A positive ellipsis count on the last line means the text was cut off, so the row gets
        // an expand icon; otherwise setIsExpandable(false) also collapses it.
        if (layout.getEllipsisCount(lineCount) > 0) {
            this.owner.setIsExpandable(true)
        } else {
            this.owner.setIsExpandable(false)
        }
    }
}

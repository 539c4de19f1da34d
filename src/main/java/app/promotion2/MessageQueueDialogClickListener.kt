/*
 * Dialog button handler that dismisses its own dialog first and then has the promotion detail
 * fragment show the given message queue.
 */
package app.promotion2

import android.content.DialogInterface
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import java.util.Queue

internal class MessageQueueDialogClickListener(
    private val fragment: PromoteDetailFragment,
    private val messageQueue: Queue<*>,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        fragment.showMessageQueue(messageQueue)
    }
}

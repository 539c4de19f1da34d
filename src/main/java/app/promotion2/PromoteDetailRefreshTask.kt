/*
 * Timer task that posts the fragment's refresh runnable to the fragment's handler, so the refresh
 * runs on that handler's thread rather than the timer's.
 */
package app.promotion2

import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import java.util.TimerTask

class PromoteDetailRefreshTask(private val fragment: PromoteDetailFragment) : TimerTask() {
    override fun run() {
        fragment.handler.post(fragment.refreshRunnable)
    }
}

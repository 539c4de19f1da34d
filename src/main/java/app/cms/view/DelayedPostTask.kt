/*
 * When the timer fires, posts the owner's pageRefresher to its handler, moving the refresh off the
 * timer thread.
 */
package app.cms.view

import java.util.TimerTask

internal class DelayedPostTask(private val owner : CmsView): TimerTask() {
    override fun run() {
        owner.handler.post(owner.pageRefresher)
    }
}

/*
 * Wraps a CensorTask for an AsyncCollector, so that invoking it queues one async job that builds
 * and runs the task.
 */
package welcomepage2

import app.helper.AppFlags
import app.util.AsyncCollector

class AsyncCollectLambda(private val dataSource: AppFlags, private val viewModel: WelcomePageViewModel) :
    Function1<AsyncCollector<Any?>, Unit> {

    override fun invoke(collector: AsyncCollector<Any?>) {
        collector.addAsync { CensorTask(dataSource, viewModel).run() }
    }
}

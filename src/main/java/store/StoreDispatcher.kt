package store

import java.util.concurrent.Executor

/**
 * The executor a [StoreOperation] is built with: it runs each command at once on the calling
 * thread, as StoreOperation.execute itself performs the work where it is called.
 */
internal class StoreDispatcher : Executor {
    override fun execute(command: Runnable) {
        command.run()
    }
}

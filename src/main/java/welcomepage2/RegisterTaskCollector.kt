/*
 * Adds RegisterTask to the AsyncCollector through asyncWithErrorCode, pairing it with the loader's
 * apiServerError011 error code.
 */
package welcomepage2

import app.errorcode.asyncWithErrorCode
import app.util.AsyncCollector

class RegisterTaskCollector(private val viewModel: WelcomePageViewModel) : (AsyncCollector<Any?>) -> Unit {
    override fun invoke(collector: AsyncCollector<Any?>) {
        collector.asyncWithErrorCode(viewModel.loader.apiServerError011) { RegisterTask(viewModel).run() }
    }
}

package welcomepage2

import app.errorcode.asyncWithErrorCode
import app.util.AsyncCollector

class RegisterTaskCollector(private val viewModel: WelcomePageViewModel) : (AsyncCollector) -> Unit {
    override fun invoke( collector: AsyncCollector) {
        // Unlike the plain addAsync collectors, this job runs through asyncWithErrorCode with the
        // loader instance.
        collector.asyncWithErrorCode(viewModel.loader.instance) { RegisterTask(viewModel).run() }
    }
}

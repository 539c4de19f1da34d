package welcomepage2

import app.util.AsyncCollector

private class ExecuteCustomUiLambda(private val viewModel: WelcomePageViewModel) : (AsyncCollector) -> Unit {
    override fun invoke(collector: AsyncCollector) {
        // Added without an error code, unlike the login check.
        collector.addAsync {
            viewModel.customUIUseCase.forceUpdateLocalConfig()
        }
    }
}

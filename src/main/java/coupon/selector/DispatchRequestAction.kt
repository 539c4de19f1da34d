package coupon.selector

class DispatchRequestAction (
    private val viewModel: RalreNiaViewModel
) : () -> Unit {
    override fun invoke() {
        // The spinner is shown before the request. OnFinishedAction or DispatchErrorHandler
        // clears it.
        viewModel.loading.postValue(true)
        viewModel.repository.sendDispatchRequest(
            onFinished = OnFinishedAction(viewModel),
            onError = DispatchErrorHandler(viewModel)
        )
    }
}

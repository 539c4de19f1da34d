package coupon.selector

class DispatchRequestAction (
    private val viewModel: RalreNiaViewModel
) : () -> Unit {
    override fun invoke() {
        // The spinner is shown before the request. OnFinishedAction or DispatchErrorHandler must
        // clear it, although DispatchErrorHandler never posts false.
        viewModel.loading.postValue(true)
        viewModel.repository.sendDispatchRequest(
            onFinished = OnFinishedAction(viewModel),
            onError = DispatchErrorHandler(viewModel)
        )
    }
}

/*
 * Posts a non-null string as a toast message, and in every case sets the loading flag to false.
 */
package coupon.selector

class MessageResultHandler (
    private val viewModel: RalreNiaViewModel
) : (String?) -> Unit {
    override fun invoke(result: String?) {
        if (result != null) {
            viewModel.successMessage.postValue(ToastMessage(toastMessage = result))
        }
        viewModel.loading.postValue(false)
    }
}

/*
 * Calls dispatchNext on the helper's presentDialogQueue each time it is invoked.
 */
package app.login.afterlogin

class DispatcherCompleteAction(private val helper: AfterLoginHelper) : Function0<Unit> {
    override fun invoke() {
        helper.presentDialogQueue.dispatchNext()
    }
}

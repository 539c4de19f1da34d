package login

import io.reactivex.functions.Action

/**
 * Hides the progress indicator of the owning presenter's view.
 */
class HideProgressOnErrorAction(val owner: LoginPresenter) : Action {
    /**
     * Runs the same hiding step as HideProgressAction, for the error path.
     */
    override fun run() {
        owner.view.hideProgress()
    }
}

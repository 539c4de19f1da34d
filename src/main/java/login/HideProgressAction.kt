package login

import io.reactivex.functions.Action

/**
 * Hides the progress indicator of the owning presenter's view.
 */
class HideProgressAction(val owner: LoginPresenter) : Action {
    /**
     * Posts to the presenter's view when the Rx chain completes.
     */
    override fun run() {
        owner.view.hideProgress()
    }
}

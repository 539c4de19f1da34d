/*
 * Passes a referee toggle value straight to the callback, the success-path counterpart of
 * RefereeToggleErrorHandler.
 */
package app.sidebar

class RefereeToggleResultHandler(
    private val refereeCallback: SidebarRepo.RefereeCallback
) : (Boolean) -> Unit {

    override fun invoke(isRefereeEnabled: Boolean) {
        refereeCallback.onRefereeResult(isRefereeEnabled)
    }
}

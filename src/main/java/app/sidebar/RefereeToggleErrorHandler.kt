/*
 * On any error, reports the locally configured Referee feature flag to the callback and ignores
 * the error itself.
 */
package app.sidebar

import app.config2.FeatureType
import app.settings.AppConfig

class RefereeToggleErrorHandler(
    private val refereeCallback: SidebarRepo.RefereeCallback
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        val isFeatureEnabled = AppConfig.isFeatureEnabled(FeatureType.Referee)
        refereeCallback.onRefereeResult(isFeatureEnabled)
    }
}

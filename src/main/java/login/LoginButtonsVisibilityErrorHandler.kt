package login

import com.torlanix.data.model.login.LoginButtonVisibilityData
import kotlinx.coroutines.flow.FlowCollector

internal class LoginButtonsVisibilityErrorHandler {
    /**
     * Any failure makes both logins disabled, and the error itself is dropped.
     */
    suspend operator fun invoke(collector: FlowCollector<LoginButtonVisibilityData>, e: Throwable) {
        // Emit the default visibility when loading it fails
        collector.emit(LoginButtonVisibilityData(false, false))
    }
}

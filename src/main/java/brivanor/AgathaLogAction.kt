/*
 * Forwards an AgathaModel event's code, endpoint, method, message and trace id to the AgathaLogger
 * obtained from the photo helper's host context, discarding any exception the logging throws.
 */
package brivanor

import agatha.AgathaModel
import com.torlanix.base.agatha.AgathaLogger

@Suppress("ktlint:standard:trailing-comma-on-declaration-site")
internal class AgathaLogAction(
    private val photoHelper: BrivaNorPhotoHelper,
) : (AgathaModel) -> Unit {
    override fun invoke(event: AgathaModel) {
        try {
            // getInstance is also inside the try, so a failure while obtaining the logger is
            // swallowed as well.
            AgathaLogger.getInstance(photoHelper.hostContext).logError(
                event.code,
                event.endPoint,
                event.method,
                event.message,
                event.traceId,
            )
        } catch (e: Exception) {
            // Logging failures are ignored
        }
    }
}

/*
 * Fetches a scan result on the IO dispatcher and records the outcome in the view model. It stores
 * the data on success, sets an error flag on a failing code or an exception, and hides the camera
 * in every case.
 */
package scan

import app.api.continuation.ScanResultCall
import app.errorhandling.ErrorHandler
import app.settings.AppConfig
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ScanResultFetchCoroutine(isReportError: Boolean, viewModel: ScanResultViewModel, result: String) {
    try {
        val minAppVersion = AppConfig.getMinAppVersion()
        val returnValue = withContext(Dispatchers.IO) {
            ScanResultCall(
                minAppVersion,
                result
            )
        }
        // Only this return code counts as success; a success with null data sets isScanning to
        // true and leaves scanResult unchanged.
        if (returnValue.returnCode == "API0001") {
            val scanResult = returnValue.data
            if (scanResult == null) {
                viewModel.isScanning.value = true
            } else {
                viewModel.isScanning.value = false
                viewModel.scanResult.value = scanResult
            }
        } else {
            viewModel.isError.value = true
        }
    } catch (e: CancellationException) {
        // Rethrown so that cancellation is neither reported nor flagged as an error; the finally
        // block still hides the camera.
        throw e
    } catch (e: Throwable) {
        if (isReportError) {
            ErrorHandler.handleError(e)
        }
        viewModel.isError.value = true
    } finally {
        viewModel.isCameraVisible.value = false
    }
}

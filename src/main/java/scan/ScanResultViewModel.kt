package scan

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.data.model.scan.ScanResultData
import kotlinx.coroutines.launch

/**
 * The scan result page's state (ScanResultActivity), filled by ScanResultFetchCoroutine: the product
 * found, whether the lookup failed, whether the code found nothing (isScanning: scan again), and
 * whether the lookup is still running (isCameraVisible, cleared when it ends).
 */
class ScanResultViewModel : ViewModel() {
    val isScanning = mutableStateOf(false)
    val scanResult = mutableStateOf<ScanResultData?>(null)
    val isError = mutableStateOf(false)
    val isCameraVisible = mutableStateOf(true)

    /** Looks the scanned code up once; the states above follow its outcome. */
    fun fetch(scanCode: String) {
        viewModelScope.launch {
            ScanResultFetchCoroutine(true, this@ScanResultViewModel, scanCode)
        }
    }
}

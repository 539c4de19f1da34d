package app.wallet.ui

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import com.garravio.sdk.wallet.PasscodeState
import com.garravio.sdk.wallet.PayOfflineViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PayOfflineViewModel.generateQrCodeBitmapCoroutine(payCode: String): Unit {
  // Falls back to initialState when no state has been posted yet; the non-null assertion throws if
  // both are null.
  val originalValue = (stateData.value ?: initialState)!!
  var newPayCode: String = payCode
  // Only the bitmap is rendered off the main thread; a failed render clears the pay code.
  val payImage: ImageBitmap? = withContext(Dispatchers.Default) {
    QrCodeGenerator().generate(payCode,
        BarcodeFormat2.QR_CODE, onError = {
          newPayCode = ""
        })?.asImageBitmap()
  }
  stateLive.value = originalValue.copy(payCode = newPayCode, payImage = payImage)
  // An empty pay code is the failure signal, set only by the onError callback above.
  if (newPayCode.isEmpty()) {
    fatalErrorLive.value = PasscodeState.QRCodeError
  }
  
  // Loading is cleared on both success and render failure.
  loadingLive.value = false
}

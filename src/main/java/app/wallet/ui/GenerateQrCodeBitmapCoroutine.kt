package app.wallet.ui

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import com.garravio.sdk.wallet.PasscodeState
import com.garravio.sdk.wallet.PayOfflineViewModel
import com.garravio.sdk.wallet.data.paytype.PayType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PayOfflineViewModel.generateQrCodeBitmapCoroutine(payCode: String, payType: PayType): Unit {
  var newPayCode: String = payCode
  // Only the bitmap is rendered off the main thread; a failed render clears the pay code.
  val payImage: ImageBitmap? = withContext(Dispatchers.Default) {
    QrCodeGenerator().generate(payCode,
        BarcodeFormat2.QR_CODE, onError = {
          newPayCode = ""
        })?.asImageBitmap()
  }
  // The state as it is now (a load may have landed meanwhile; initialState when none is posted yet),
  // the code only on the tab ([payType]) that asked for it.
  val currentValue = (stateData.value ?: initialState)!!
  if (currentValue.type == payType) stateLive.value = currentValue.copy(payCode = newPayCode, payImage = payImage)
  // An empty pay code is the failure signal, set only by the onError callback above.
  if (newPayCode.isEmpty()) {
    fatalErrorLive.value = PasscodeState.QRCodeError
  }
  
  // Loading is cleared on both success and render failure.
  loadingLive.value = false
}

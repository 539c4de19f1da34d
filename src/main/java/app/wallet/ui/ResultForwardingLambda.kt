package app.wallet.ui

/**
 * 結果轉發 Lambda
 * 將 ViewEvent 轉為 BiometricResult，再轉發給回呼
 */
fun ResultForwardingLambda(callback: (p: BiometricResult) -> Unit): (ViewEvent) -> Unit =
    { event: ViewEvent ->
        callback(BiometricResult.fromViewEvent(event))
    }

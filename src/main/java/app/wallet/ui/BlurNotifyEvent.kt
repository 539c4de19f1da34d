package app.wallet.ui

/**
 * The wallet's result code under the name its error handlers use (SharedErrorHandler, IllegalUserHandler,
 * PayResultErrorAction, FinishWithRedirectFunction pass it to finishWithResult).
 */
typealias BlurNotifyEvent = com.garravio.sdk.wallet.ActionHolder

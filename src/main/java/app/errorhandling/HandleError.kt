package app.errorhandling

/** Hands this failure to the app's error handling ([ErrorHandler.handleError]). */
fun Throwable.handleError() = ErrorHandler.handleError(this)

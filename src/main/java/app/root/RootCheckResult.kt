package app.root

/** The start-up security check: the app launches only when the device is neither rooted nor in USB debugging. */
class RootCheckResult(
    @JvmField val isRooted: Boolean,
    @JvmField val isUsbDebuggingEnabled: Boolean,
) {
    @JvmField
    val isSafe: Boolean = !isRooted && !isUsbDebuggingEnabled
}

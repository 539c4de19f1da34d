package app.debug

/** Whether this is a debuggable build, for the callers that ask app.debug (see [debug.DebugMode]). */
object DebugMode {
    @JvmStatic
    fun isEnabled(): Boolean = debug.DebugMode.isDebug
}

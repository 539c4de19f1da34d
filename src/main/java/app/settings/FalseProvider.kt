package app.settings

/**
 * 返回常 false 的 Provider。
 */
internal class FalseProvider {
    /**
     * Always returns false, boxed as Any?, and has no side effects.
     */
    fun get(context: android.content.Context): Boolean = false
}

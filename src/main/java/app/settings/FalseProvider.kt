package app.settings

/**
 * 返回常 false 的 Provider。
 */
internal object FalseProvider : Function0<Any?> {
    /**
     * Always returns false, boxed as Any?, and has no side effects.
     */
    override fun invoke(): Any? = false
}

package di

/**
 * Holds the login screen's component. The login set-up puts one in with [set] before the screen
 * opens; [get] fails until then.
 */
object LoginComponentHolder {
    private var component: Any? = null

    @JvmStatic
    fun set(component: Any) {
        this.component = component
    }

    @JvmStatic
    fun get(): Any = component ?: throw IllegalStateException("LoginComponentHolder: no login component set")
}

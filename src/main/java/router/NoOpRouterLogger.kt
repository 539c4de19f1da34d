/*
 * Overrides every RouterLogger method, including onEnter's default, with an empty body.
 */
package router

class NoOpRouterLogger : RouterLogger {
    override fun onEnter(tag: String) {}
    override fun onReset() {}
    override fun onExit(tag: String) {}
}

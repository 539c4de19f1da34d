/*
 * Routing log hooks; the default onEnter ignores its tag, calls onReset, then onExit("NyRouter").
 */
package router

interface RouterLogger {
    fun onEnter(tag: String) {
        onReset()
        onExit("NyRouter")
    }

    fun onReset()
    fun onExit(tag: String)
}

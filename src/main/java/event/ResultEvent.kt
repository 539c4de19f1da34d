package event

/**
 * A one-shot value for LiveData (a login request, a reload): [consume] hands it out once, then
 * gives null, so an observer that sees it again after a configuration change does not act twice.
 */
class ResultEvent<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    fun consume(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }

    /** [consume] under the name the sidebar's event handlers read it by. */
    fun getContent(): T? = consume()
}

package analytics

/** The analytics visit's session id (CmsAdapter's: one for the life of the process), as the screens read it. */
object AnalyticsSessionId {
    @JvmStatic
    fun get(): String = CmsAdapter.getInstance().sessionId

    /** The same id, under the name most screens read it by. */
    @JvmStatic
    fun getSessionId(): String = get()

    /** A new id for one screen's (or one action's) events, so the events it sends can be told together. */
    @JvmStatic
    fun create(): String = java.util.UUID.randomUUID().toString()
}

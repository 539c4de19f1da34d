package analytics

/** The analytics visit's session id (CmsAdapter's: one for the life of the process), as the screens read it. */
object AnalyticsSessionId {
    @JvmStatic
    fun get(): String = CmsAdapter.getInstance().sessionId
}

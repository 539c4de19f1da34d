/*
 * Optional campaign fields; each non-null one is copied into link analytics parameters.
 */
package app.dynamiclink

data class AnalyticsInfo(
        val source: String? = null,
        val medium: String? = null,
        val campaign: String? = null,
        val term: String? = null,
        val content: String? = null
)

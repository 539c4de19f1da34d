/*
 * Input to createShortLink; targetUrl is required and the optional sections can be null.
 */
package app.dynamiclink

data class DynamicLinkParameters(
        val targetUrl: String,
        val analyticsInfo: AnalyticsInfo? = null,
        val socialMetaTag: SocialMetaTag? = null
)

/*
 * Optional link-preview fields; null ones are left unset, and imageUrl is parsed as a Uri.
 */
package app.dynamiclink

data class SocialMetaTag(
        val description: String? = null,
        val imageUrl: String? = null,
        val title: String? = null
)

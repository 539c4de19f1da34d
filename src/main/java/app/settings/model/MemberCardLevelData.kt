/*
 * Pairs a member card level number with optional style state and an optional module map.
 */
package app.settings.model

data class MemberCardLevelData(
    val level: Int,
    val cmsState: MemberCardLevelCmsState?,
    val homePageMemberCardModule: Map<String, Any>?
)

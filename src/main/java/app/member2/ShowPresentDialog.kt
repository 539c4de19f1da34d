/*
 * Carries a present's name and type for showing a present dialog.
 */
package app.member2

import present.MemberPresentType

data class ShowPresentDialog(
    val presentName: String,
    val presentType: MemberPresentType
)

/*
 * Two flags the Line register step sets from its return codes.
 */
package socialsignin

data class SocialChecksum(
    val isSmsOutOfLimit: Boolean = false,
    val isOpenFlow: Boolean = false
)

/*
 * Declares an empty internal class with no members.
 */
package invitecode

internal class InviteCodeStability

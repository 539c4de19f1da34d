/*
 * Declares a repository class with no members, fields or behavior.
 */
package app.invitecode

class InviteCodeDetailRepository {
}

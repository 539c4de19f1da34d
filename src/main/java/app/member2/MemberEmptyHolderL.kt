/*
 * Declares an object with no members, holding no state and offering nothing to call.
 */
package app.member2

object MemberEmptyHolderL

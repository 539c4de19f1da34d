/*
 * Declares an object with no members, state or initialization logic.
 */
package app.resource

object StaticInitHolder
